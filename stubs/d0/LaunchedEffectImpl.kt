// Stand-in for Compose's internal LaunchedEffectImpl, which c1/ names: the effect that a parent
// coroutine context and a task make.

package d0

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

class LaunchedEffectImpl(
    @JvmField val parentCoroutineContext: CoroutineContext,
    @JvmField val task: Function2<CoroutineScope, Continuation<Unit>, Any?>
)
