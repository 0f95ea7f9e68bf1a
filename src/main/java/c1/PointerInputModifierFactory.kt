/*
 * Builds a pointer-input modifier inside composition. It remembers a SuspendingPointerInputFilter
 * keyed on the current density. It then wraps the caller's block in a PointerInputSuspendBlock
 * that runs with that filter as receiver. Finally it remembers a LaunchedEffectImpl for that block
 * under the composition's coroutine context. The effect is rebuilt when key1, key2 or the filter
 * changes, and the filter itself is the value invoke returns.
 */
package c1

import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalViewConfiguration
import androidx.compose.ui.platform.ViewConfiguration
import androidx.compose.ui.unit.Density
import d0.LaunchedEffectImpl
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Lambda

/**
 * Captures the two restart keys and the block. As a three-argument Lambda, its invoke receives the
 * modifier, the composer and flags, and reads all its state through the composer.
 */
class PointerInputModifierFactory(
    @JvmField val key1: Any?,
    @JvmField val key2: Any?,
    @JvmField val block: Function2<PointerInputScope, Continuation<Unit>, Any?>
) : Lambda<Any?>(3), Function3<Modifier, Composer, Int, Any?> {
    /**
     * Group opens at 25, 28, 40 and 42 are matched by the closes at 37, 52, 53 and 54. Keep them
     * paired when editing.
     */
    @OptIn(InternalComposeApi::class)
    override fun invoke(modifier: Modifier, composer: Composer, flags: Int): Any? {
        composer.startReplaceableGroup(674420811)
        val density: Density = composer.consume(LocalDensity)
        val viewConfiguration: ViewConfiguration = composer.consume(LocalViewConfiguration)
        composer.startReplaceableGroup(-3686930)
        val densityChanged = composer.changed(density)
        var filterValue = composer.rememberedValue()
        if (densityChanged || filterValue === Composer.Empty) {
            // A new filter is built only on first composition or when density changes, so a change
            // to viewConfiguration alone keeps the old filter.
            filterValue = SuspendingPointerInputFilter(viewConfiguration, density)
            composer.updateRememberedValue(filterValue)
        }
        composer.endReplaceableGroup()
        val filter = filterValue as SuspendingPointerInputFilter
        // A fresh coroutine wrapper is made on every call, but it is kept only when the effect
        // below is re-created.
        val coroutine = PointerInputSuspendBlock(block, filter, null)
        composer.startReplaceableGroup(1036444259)
        val context = composer.applyCoroutineContext
        composer.startReplaceableGroup(-3686095)
        val filterChanged = composer.changed(filter)
        // This uses non-short-circuit or, so all three changed calls always run and each records
        // its key. With || a key would go unrecorded.
        val changed = composer.changed(key1) or filterChanged or composer.changed(key2)
        val effect = composer.rememberedValue()
        // The stored LaunchedEffectImpl is replaced only on first run or a key change; otherwise
        // the coroutine built above is dropped.
        if (changed || effect === Composer.Empty) {
            composer.updateRememberedValue(LaunchedEffectImpl(context, coroutine))
        }
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
        return filter
    }
}
