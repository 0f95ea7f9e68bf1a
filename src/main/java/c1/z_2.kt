package c1

import androidx.compose.ui.platform.h0_2
import androidx.compose.ui.platform.m1_2
import d0.g_2
import d0.o_2
import d0.q0_2
import o0.f_2
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Lambda

class z_2(
    @JvmField val b: Any?,
    @JvmField val c: Any?,
    @JvmField val d: Function2<p_2, Continuation<in Unit>, Any?>
) : Lambda<Any?>(3), Function3<f_2, g_2, Int, Any?> {
    /**
     * Group opens at 58, 62, 75 and 77 are matched by the closes at 69, 84, 85 and 86. Keep them
     * paired when editing.
     */
    override fun invoke(modifier: f_2, composer: g_2, flags: Int): Any? {
        composer.e(674420811)
        o_2.a
        val density: u1.b_2 = composer.P(h0_2.e_4)
        val viewConfiguration: m1_2 = composer.P(h0_2.m_3)
        composer.e(-3686930)
        val densityChanged = composer.M(density)
        var filterValue = composer.g()
        // The filter is rebuilt only when density changes or the slot is still empty, so it
        // survives recomposition otherwise.
        if (densityChanged || filterValue === g_2.a_2.b) {
            filterValue = v_2(viewConfiguration, density)
            composer.F(filterValue)
        }
        composer.J()
        val key1 = this.b
        val key2 = this.c
        val block = this.d
        val filter = filterValue as v_2
        val coroutine = y_2(block, filter, null)
        composer.e(1036444259)
        val context = composer.B()
        composer.e(-3686095)
        val filterChanged = composer.M(filter)
        // This uses non-short-circuit or, so all three M calls always run and each records its
        // key. With || a key would go unrecorded.
        val changed = composer.M(key1) or filterChanged or composer.M(key2)
        val effect = composer.g()
        // The effect restarts when either key or the filter changes.
        if (changed || effect === g_2.a_2.b) {
            composer.F(q0_2(context, coroutine))
        }
        composer.J()
        composer.J()
        composer.J()
        return filter
    }
}
