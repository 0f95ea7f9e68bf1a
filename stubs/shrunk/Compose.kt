// Stand-ins for the shrunk Compose types that c1/ names: the composer (d0.g_2, its empty slot
// a_2.b), a composer marker (d0.o_2), LaunchedEffectImpl (d0.q0_2), Modifier (o0.f_2), Density
// (u1.b_2), the pointer input scope and filter (c1.p_2, c1.v_2), and the platform's density and
// view configuration locals (h0_2) and ViewConfiguration (m1_2).

package d0

import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocal
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

interface g_2 {
    /** startReplaceableGroup */
    fun e(key: Int)
    /** consume */
    fun <T> P(local: CompositionLocal<T>): T
    /** changed */
    fun M(value: Any?): Boolean
    /** rememberedValue */
    fun g(): Any?
    /** updateRememberedValue */
    fun F(value: Any?)
    /** endReplaceableGroup */
    fun J()
    /** applyCoroutineContext */
    fun B(): CoroutineContext

    companion object a_2 {
        @JvmField val b: Any = Composer.Empty
    }
}

object o_2 {
    @JvmField val a: Any? = null
}

class q0_2(
    @JvmField val a: CoroutineContext,
    @JvmField val b: Function2<CoroutineScope, Continuation<in Unit>, Any?>
)
