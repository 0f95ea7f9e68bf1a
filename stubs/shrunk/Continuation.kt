// Stand-in for the shrunk Kotlin Continuation.

package pb

interface d_2<in T>
