package cc

import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class a_2 : bc.a_2() {
    /**
     * current() is looked up on every call because the instance is bound to the calling thread.
     */
    override fun g(): Random = ThreadLocalRandom.current()

    /**
     * from is inclusive and until is exclusive. from >= until throws IllegalArgumentException.
     */
    override fun d(from: Int, until: Int): Int =
        ThreadLocalRandom.current().nextInt(from, until)

    override fun f(from: Long, until: Long): Long =
        ThreadLocalRandom.current().nextLong(from, until)
}
