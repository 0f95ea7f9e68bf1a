// Stand-in for Kotlin's internal AbstractPlatformRandom, which cc/ extends: a kotlin.random.Random
// over a java.util.Random (impl).

package bc

abstract class AbstractPlatformRandom : kotlin.random.Random() {
    abstract val impl: java.util.Random

    override fun nextBits(bitCount: Int) = if (bitCount == 0) 0 else impl.nextInt() ushr (32 - bitCount)
}
