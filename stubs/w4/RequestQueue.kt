// Stand-in for the shrunk Volley internals App.kt reaches: the request queue's fields (p_2) and the
// cache and network dispatchers (d_2, j_2), which are Volley's own CacheDispatcher and
// NetworkDispatcher with the quit flag the shrunk code sets.
package w4

import android.os.Handler
import android.os.Looper
import com.android.volley.Cache
import com.android.volley.CacheDispatcher
import com.android.volley.ExecutorDelivery
import com.android.volley.Network
import com.android.volley.NetworkDispatcher
import com.android.volley.Request
import com.android.volley.ResponseDelivery
import com.android.volley.VolleyLog
import java.util.concurrent.BlockingQueue
import java.util.concurrent.PriorityBlockingQueue
import java.util.concurrent.atomic.AtomicInteger

class p_2(@JvmField val e: Cache, @JvmField val f: Network) {
    /** Sequence numbers. */
    @JvmField val a = AtomicInteger()
    /** The requests in flight. */
    @JvmField val b: MutableSet<Request<*>> = HashSet()
    /** The cache triage queue. */
    @JvmField val c = PriorityBlockingQueue<Request<*>>()
    /** The network queue. */
    @JvmField val d = PriorityBlockingQueue<Request<*>>()
    /** Delivers responses on the main thread. */
    @JvmField val g: ResponseDelivery = ExecutorDelivery(Handler(Looper.getMainLooper()))
    /** The network dispatchers, four as in Volley. */
    @JvmField val h = arrayOfNulls<j_2>(4)
    @JvmField var i: d_2? = null

    /** Sends a request event; no event listeners are registered here, so it is only logged. */
    fun a(request: Request<*>, event: Int) = VolleyLog.v("event %d: %s", event, request)
}

class d_2(
    cacheQueue: BlockingQueue<Request<*>>,
    networkQueue: BlockingQueue<Request<*>>,
    cache: Cache,
    delivery: ResponseDelivery
) : CacheDispatcher(cacheQueue, networkQueue, cache, delivery) {
    /** Set to stop the dispatcher. */
    var e = false
        set(value) {
            field = value
            if (value) quit()
        }
}

class j_2(
    queue: BlockingQueue<Request<*>>,
    network: Network,
    cache: Cache,
    delivery: ResponseDelivery
) : NetworkDispatcher(queue, network, cache, delivery) {
    /** Set to stop the dispatcher. */
    var e = false
        set(value) {
            field = value
            if (value) quit()
        }
}
