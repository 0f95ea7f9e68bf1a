// Stand-ins for the shrunk Compose types that c1/ names: LaunchedEffectImpl (d0.q0_2) and the
// pointer input scope and filter (c1.p_2, c1.v_2).

package d0

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

class q0_2(
    @JvmField val a: CoroutineContext,
    @JvmField val b: Function2<CoroutineScope, Continuation<in Unit>, Any?>
)
