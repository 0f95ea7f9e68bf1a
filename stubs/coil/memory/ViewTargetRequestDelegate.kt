// Stand-in for Coil's internal view-target request delegate: it holds its request and Coil's image
// loader, and disposes of the request's job.
package coil.memory

import coil.ImageLoader
import coil.request.ImageRequest
import kotlinx.coroutines.Job

class ViewTargetRequestDelegate(
    @JvmField val imageLoader: ImageLoader,
    @JvmField val request: ImageRequest,
    private val job: Job
) {
    fun dispose() = job.cancel()
}
