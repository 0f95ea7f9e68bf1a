/*
 * Backs the platform random source with the calling thread's ThreadLocalRandom, fetching current()
 * on each call so each thread uses its own generator.
 */
package cc

import bc.AbstractPlatformRandom
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class PlatformThreadLocalRandom : AbstractPlatformRandom() {
    override val impl: Random get() = ThreadLocalRandom.current()

    override fun nextInt(from: Int, until: Int): Int =
        ThreadLocalRandom.current().nextInt(from, until)

    override fun nextLong(from: Long, until: Long): Long =
        ThreadLocalRandom.current().nextLong(from, until)
}
