@file:Suppress("UNCHECKED_CAST")

package c1

import e.throwOnFailure
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import rb.SuspendLambda

/**
 * Suspend lambda object: it runs block with filter as receiver. label is the resume label, and it
 * starts at 0 for every instance.
 */
class PointerInputSuspendBlock(
    @JvmField val block: Function2<PointerInputScope, Continuation<Unit>, Any?>,
    @JvmField val filter: SuspendingPointerInputFilter,
    continuation: Continuation<*>?
) : SuspendLambda(2, continuation as Continuation<Any?>?),
    Function2<CoroutineScope, Continuation<Unit>, Any?> {
    @JvmField
    var label = 0

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED
        // State 0 is the first run. State 1 is re-entry after block suspended. Any other label
        // means resume came before invoke.
        when (this.label) {
            0 -> {
                throwOnFailure(result)
                // The label is set before the call so that a resume after suspension lands in
                // state 1, not a second call of block.
                this.label = 1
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
        return PointerInputSuspendBlock(block, filter, completion)
    }

    /**
     * Each invoke builds a fresh instance, so concurrent calls never share a label.
     */
    override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? {
        return PointerInputSuspendBlock(block, filter, p2).invokeSuspend(Unit)
    }
}
