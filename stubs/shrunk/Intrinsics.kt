// Stand-in for the shrunk Kotlin coroutine intrinsics.

package qb

object a_2 {
    val COROUTINE_SUSPENDED: Any = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
}
