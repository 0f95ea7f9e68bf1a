// Stand-in for Kotlin's internal Result.throwOnFailure (in ResultKt), which c1/ names.

package e

fun throwOnFailure(result: Any?) {
    if (result is Result<*>) result.getOrThrow()
}
