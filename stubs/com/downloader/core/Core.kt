// Stand-in for the shrunk PRDownloader core (a_2) and its executor supplier (b_2).
package g6

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class a_2 private constructor() {
    /** The executor supplier. */
    @JvmField val a: Any = b_2()

    companion object {
        private val core = a_2()

        @JvmStatic
        fun a() = core
    }
}

class b_2 {
    /** Runs the downloads. */
    @JvmField val a: ExecutorService = Executors.newFixedThreadPool(3)
}
