// Stand-ins for the shrunk Kotlin function types: Function2.invoke (p_2.Q), Function3.invoke (q_2.v).

package xb

interface p_2<in P1, in P2, out R> {
    fun Q(p1: P1, p2: P2): R
}

interface q_2<in P1, in P2, in P3, out R> {
    fun v(p1: P1, p2: P2, p3: P3): R
}
