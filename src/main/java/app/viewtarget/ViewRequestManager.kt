/*
 * Tracks one view's image request: its delegate, request id, job and attach state. Detaching
 * disposes the delegate; a later reattach re-enqueues its request with isRestart set, so the next
 * setRequest keeps the pending job and startRequest on the main thread reuses the previous id.
 */
package app.viewtarget

import android.graphics.Bitmap
import android.os.Looper
import android.view.View
import androidx.collection.SimpleArrayMap
import coil.memory.ViewTargetRequestDelegate
import java.util.UUID
import kotlinx.coroutines.Job

class ViewRequestManager : View.OnAttachStateChangeListener {
    var delegate: ViewTargetRequestDelegate? = null
    @Volatile var requestId: UUID? = null
    @Volatile var job: Job? = null
    @Volatile var pendingJob: Job? = null
    var isRestart = false
    var isFirstAttach = true
    val recentBitmaps = SimpleArrayMap<Any, Bitmap>()

    fun setRequest(requestDelegate: ViewTargetRequestDelegate?) {
        if (isRestart) {
            isRestart = false
        } else {
            pendingJob?.cancel()
            pendingJob = null
        }

        delegate?.dispose()
        delegate = requestDelegate
        isFirstAttach = true
    }

    fun startRequest(job: Job?): UUID {
        // The previous id is only reused for a restart on the main thread.
        val id = if (requestId != null && isRestart && Looper.myLooper() == Looper.getMainLooper()) {
            requestId!!
        } else {
            UUID.randomUUID()
        }

        requestId = id
        this.job = job
        return id
    }

    override fun onViewAttachedToWindow(v: View) {
        // setRequest sets this flag, so the attach right after a new request does nothing; detach
        // clears it, so every later attach re-enqueues.
        if (isFirstAttach) {
            isFirstAttach = false
            return
        }
        delegate?.apply {
            isRestart = true
            // Enqueue the delegate's request again.
            imageLoader.enqueue(request)
        }
    }

    override fun onViewDetachedFromWindow(v: View) {
        isFirstAttach = false
        delegate?.dispose()
    }
}
