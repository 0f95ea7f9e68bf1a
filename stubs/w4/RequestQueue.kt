// Stand-in for the Volley internals App.kt reaches: the request queue's fields (RequestQueue) and
// the cache and network dispatchers, which are Volley's own CacheDispatcher and NetworkDispatcher
// with the quit flag that App.kt sets.
package w4

import android.os.Handler
import android.os.Looper
import com.android.volley.Cache
import com.android.volley.ExecutorDelivery
import com.android.volley.Network
import com.android.volley.Request
import com.android.volley.ResponseDelivery
import com.android.volley.VolleyLog
import java.util.concurrent.BlockingQueue
import java.util.concurrent.PriorityBlockingQueue
import java.util.concurrent.atomic.AtomicInteger

class RequestQueue(@JvmField val cache: Cache, @JvmField val network: Network) {
    @JvmField val sequenceGenerator = AtomicInteger()
    /** The requests in flight. */
    @JvmField val currentRequests: MutableSet<Request<*>> = HashSet()
    @JvmField val cacheQueue = PriorityBlockingQueue<Request<*>>()
    @JvmField val networkQueue = PriorityBlockingQueue<Request<*>>()
    /** Delivers responses on the main thread. */
    @JvmField val delivery: ResponseDelivery = ExecutorDelivery(Handler(Looper.getMainLooper()))
    /** The network dispatchers, four as in Volley. */
    @JvmField val dispatchers = arrayOfNulls<NetworkDispatcher>(4)
    @JvmField var cacheDispatcher: CacheDispatcher? = null

    /** No event listeners are registered here, so the event is only logged. */
    fun sendRequestEvent(request: Request<*>, event: Int) = VolleyLog.v("event %d: %s", event, request)
}

class CacheDispatcher(
    cacheQueue: BlockingQueue<Request<*>>,
    networkQueue: BlockingQueue<Request<*>>,
    cache: Cache,
    delivery: ResponseDelivery
) : com.android.volley.CacheDispatcher(cacheQueue, networkQueue, cache, delivery) {
    /** Set to stop the dispatcher. */
    var quitRequested = false
        set(value) {
            field = value
            if (value) quit()
        }
}

class NetworkDispatcher(
    queue: BlockingQueue<Request<*>>,
    network: Network,
    cache: Cache,
    delivery: ResponseDelivery
) : com.android.volley.NetworkDispatcher(queue, network, cache, delivery) {
    /** Set to stop the dispatcher. */
    var quitRequested = false
        set(value) {
            field = value
            if (value) quit()
        }
}
