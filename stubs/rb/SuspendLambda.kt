// Stand-in for the shrunk Kotlin SuspendLambda: invokeSuspend (f) and create (c).

package rb

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

abstract class i_2(@JvmField val arity: Int, @JvmField val completion: Continuation<Any?>?) : Continuation<Any?> {
    abstract fun f(o: Any?): Any?
    abstract fun c(o: Any?, continuation: Continuation<*>): Continuation<Unit>

    override val context: CoroutineContext
        get() = completion!!.context

    override fun resumeWith(result: Result<Any?>) {
        val outcome = f(result)
        if (outcome !== COROUTINE_SUSPENDED) completion!!.resumeWith(Result.success(outcome))
    }
}
