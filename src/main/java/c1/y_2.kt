@file:Suppress("UNCHECKED_CAST")

package c1

import hc.e0_2

/**
 * Suspend lambda object: it runs f with g as receiver. e_4 is the resume label, and it starts at 0
 * for every instance.
 */
class y_2(
    @JvmField val f: xb.p_2<p_2, pb.d_2<in mb.l_2>, Any?>,
    @JvmField val g: v_2,
    continuation: pb.d_2<*>?
) : rb.i_2(2, continuation as pb.d_2<Any?>?), xb.p_2<e0_2, pb.d_2<in mb.l_2>, Any?> {
    @JvmField
    var e_4 = 0

    override fun f(o: Any?): Any? {
        val suspended = qb.a_2.COROUTINE_SUSPENDED
        // State 0 is the first run. State 1 is re-entry after f suspended. Any other label means
        // resume came before invoke.
        when (this.e_4) {
            0 -> {
                e.q_2.B(o)
                val block = f
                val filter = g
                // The label is set before the call so that a resume after suspension lands in
                // state 1, not a second call of f.
                this.e_4 = 1
                if (block.Q(filter, this) === suspended) {
                    return suspended
                }
            }
            1 -> e.q_2.B(o)
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return mb.l_2.a
    }

    override fun c(o: Any?, continuation: pb.d_2<*>): pb.d_2<mb.l_2> {
        return y_2(f, g, continuation) as pb.d_2<mb.l_2>
    }

    /**
     * Each invoke builds a fresh instance, so concurrent calls never share a label.
     */
    override fun Q(p1: e0_2, p2: pb.d_2<in mb.l_2>): Any? {
        return y_2(f, g, p2).f(mb.l_2.a)
    }
}
