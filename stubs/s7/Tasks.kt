// Stand-in for the shrunk Play services Task (h_2) and Tasks (j_2): a task completes once with a
// result or an exception, then runs its listeners and continuations.
package s7

import android.app.Activity
import java.util.concurrent.Callable
import java.util.concurrent.Executor

class h_2<T> {
    private val callbacks = ArrayList<() -> Unit>()
    private var complete = false

    @Volatile
    var result: T? = null
        private set

    @Volatile
    var exception: Exception? = null
        private set

    val isSuccessful get() = complete && exception == null

    fun complete(value: T?, error: Exception?) {
        val pending = synchronized(this) {
            result = value
            exception = error
            complete = true
            callbacks.toList().also { callbacks.clear() }
        }
        pending.forEach { it() }
    }

    private fun whenComplete(callback: () -> Unit) {
        val done = synchronized(this) { complete.also { if (!it) callbacks += callback } }
        if (done) callback()
    }

    /** addOnCompleteListener: the listener runs on the activity's main thread. */
    fun b(activity: Activity, listener: (h_2<T>) -> Unit): h_2<T> {
        whenComplete { activity.runOnUiThread { listener(this) } }
        return this
    }

    /** continueWithTask on the executor. */
    fun <R> f(executor: Executor, continuation: (h_2<T>) -> h_2<R>): h_2<R> {
        val next = h_2<R>()
        whenComplete {
            executor.execute {
                try {
                    val inner = continuation(this)
                    inner.whenComplete { next.complete(inner.result, inner.exception) }
                } catch (e: Exception) {
                    next.complete(null, e)
                }
            }
        }
        return next
    }

    /** onSuccessTask on the executor; a failure passes on. */
    @Suppress("UNCHECKED_CAST")
    fun <R> l(executor: Executor, continuation: (T) -> h_2<R>): h_2<R> = f(executor) { task ->
        if (task.isSuccessful) continuation(task.result as T) else h_2<R>().apply { complete(null, task.exception) }
    }

    /** onSuccessTask on the completing thread. */
    fun <R> m(continuation: (T) -> h_2<R>): h_2<R> = l(Executor { it.run() }, continuation)
}

object j_2 {
    /** call: runs the callable on the executor. */
    @JvmStatic
    fun <T> b(executor: Executor, callable: Callable<T>): h_2<T> {
        val task = h_2<T>()
        executor.execute {
            try {
                task.complete(callable.call(), null)
            } catch (e: Exception) {
                task.complete(null, e)
            }
        }
        return task
    }

    /** forResult. */
    @JvmStatic
    fun <T> d(value: T): h_2<T> = h_2<T>().apply { complete(value, null) }
}
