// Stand-in for Coil's internal view-target request delegate: restarts its request on Coil's image
// loader (a.c(b)) and disposes of it (e()).
package coil.memory

import coil.ImageLoader
import coil.request.ImageRequest
import kotlinx.coroutines.Job

class ViewTargetRequestDelegate(
    @JvmField val a: ImageLoader,
    @JvmField val b: ImageRequest,
    private val job: Job
) {
    /** Enqueues the request again. */
    fun ImageLoader.c(request: ImageRequest) {
        enqueue(request)
    }

    fun e() = job.cancel()
}
