@file:Suppress("UNCHECKED_CAST")

package c1

import e.throwOnFailure
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import rb.SuspendLambda

/**
 * Suspend lambda object: it runs f with g as receiver. e_4 is the resume label, and it starts at 0
 * for every instance.
 */
class y_2(
    @JvmField val f: Function2<PointerInputScope, Continuation<in Unit>, Any?>,
    @JvmField val g: SuspendingPointerInputFilter,
    continuation: Continuation<*>?
) : SuspendLambda(2, continuation as Continuation<Any?>?), Function2<CoroutineScope, Continuation<in Unit>, Any?> {
    @JvmField
    var e_4 = 0

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED
        // State 0 is the first run. State 1 is re-entry after f suspended. Any other label means
        // resume came before invoke.
        when (this.e_4) {
            0 -> {
                throwOnFailure(result)
                val block = f
                val filter = g
                // The label is set before the call so that a resume after suspension lands in
                // state 1, not a second call of f.
                this.e_4 = 1
                if (block.invoke(filter, this) === suspended) {
                    return suspended
                }
            }
            1 -> throwOnFailure(result)
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return y_2(f, g, completion)
    }

    /**
     * Each invoke builds a fresh instance, so concurrent calls never share a label.
     */
    override fun invoke(p1: CoroutineScope, p2: Continuation<in Unit>): Any? {
        return y_2(f, g, p2).invokeSuspend(Unit)
    }
}
