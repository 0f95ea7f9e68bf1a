// Stand-in for the shrunk no-op start-or-resume (c_2) and pause (d_2) listeners of a download.
package u8

class c_2 : () -> Unit {
    override fun invoke() {}

    companion object {
        @JvmField val b = c_2()
    }
}

class d_2 : () -> Unit {
    override fun invoke() {}

    companion object {
        @JvmField val b = d_2()
    }
}
