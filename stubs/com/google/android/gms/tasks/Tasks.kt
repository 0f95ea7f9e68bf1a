// Stand-in for Play services Task and Tasks: a task completes once with a result or an exception,
// then runs its listeners and continuations.
package com.google.android.gms.tasks

import android.app.Activity
import java.util.concurrent.Callable
import java.util.concurrent.Executor

class Task<T> {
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

    /** The listener runs on the activity's main thread. */
    fun addOnCompleteListener(activity: Activity, listener: (Task<T>) -> Unit): Task<T> {
        whenComplete { activity.runOnUiThread { listener(this) } }
        return this
    }

    /** Runs the continuation on the executor. */
    fun <R> continueWithTask(executor: Executor, continuation: (Task<T>) -> Task<R>): Task<R> {
        val next = Task<R>()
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

    /** Runs the continuation on the executor; a failure passes on. */
    @Suppress("UNCHECKED_CAST")
    fun <R> onSuccessTask(executor: Executor, continuation: (T) -> Task<R>): Task<R> = continueWithTask(executor) { task ->
        if (task.isSuccessful) continuation(task.result as T) else Task<R>().apply { complete(null, task.exception) }
    }

    /** Runs the continuation on the completing thread. */
    fun <R> onSuccessTask(continuation: (T) -> Task<R>): Task<R> = onSuccessTask(Executor { it.run() }, continuation)
}

object Tasks {
    /** Runs the callable on the executor. */
    @JvmStatic
    fun <T> call(executor: Executor, callable: Callable<T>): Task<T> {
        val task = Task<T>()
        executor.execute {
            try {
                task.complete(callable.call(), null)
            } catch (e: Exception) {
                task.complete(null, e)
            }
        }
        return task
    }

    /** A task already complete with the value. */
    @JvmStatic
    fun <T> forResult(value: T): Task<T> = Task<T>().apply { complete(value, null) }
}
