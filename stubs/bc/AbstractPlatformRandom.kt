// Stand-in for the shrunk Kotlin platform random: a kotlin.random.Random over a java.util.Random (g).

package bc

abstract class a_2 : kotlin.random.Random() {
    abstract fun g(): java.util.Random
    abstract fun d(from: Int, until: Int): Int
    abstract fun f(from: Long, until: Long): Long

    override fun nextBits(bitCount: Int) = if (bitCount == 0) 0 else g().nextInt() ushr (32 - bitCount)
    override fun nextInt(from: Int, until: Int) = d(from, until)
    override fun nextLong(from: Long, until: Long) = f(from, until)
}
