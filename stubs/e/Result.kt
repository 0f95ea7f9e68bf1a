// Stand-in for the shrunk Kotlin ResultKt: throwOnFailure (B).

package e

object q_2 {
    @JvmStatic
    fun B(o: Any?) {
        if (o is Result<*>) o.getOrThrow()
    }
}
