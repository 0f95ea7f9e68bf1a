// Stand-in for the shrunk Kotlin Unit and its instance (a).

package mb

class l_2 private constructor() {
    companion object {
        @JvmField val a = l_2()
    }
}
