// Stand-in for Kotlin's internal SuspendLambda, which c1/ names: invokeSuspend and create.

package rb

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

abstract class SuspendLambda(
    @JvmField val arity: Int,
    @JvmField val completion: Continuation<Any?>?
) : Continuation<Any?> {
    abstract fun invokeSuspend(result: Any?): Any?
    abstract fun create(value: Any?, completion: Continuation<*>): Continuation<Unit>

    override val context: CoroutineContext
        get() = completion!!.context

    /**
     * Unlike Kotlin's, an exception from invokeSuspend propagates here instead of failing
     * completion.
     */
    override fun resumeWith(result: Result<Any?>) {
        val outcome = invokeSuspend(result)
        if (outcome !== COROUTINE_SUSPENDED) completion!!.resumeWith(Result.success(outcome))
    }
}
