/*
 * Decides the outcome of an addon tap: a locked addon with no premium status calls
 * onPremiumRequired; every other addon hides the keyboard, then passes its id to onAddonSelected.
 */
package app.addons

import android.app.Activity
import com.brivodex.roarder.data.Addon
import premium.PremiumStatus
import util.hideKeyboard

class AddonClickHandler(
    private val onPremiumRequired: () -> Unit,
    private val activity: Activity,
    private val onAddonSelected: (Int) -> Unit
) : (Addon) -> Unit {

    override fun invoke(clickedAddon: Addon) {

        if (clickedAddon.premiumLock) {
            // PremiumStatus is read at each tap, not when the handler is built.
            if (!PremiumStatus.isPremium) {
                onPremiumRequired.invoke()
            } else {
                hideKeyboard(activity)
                onAddonSelected.invoke(clickedAddon.id)
            }
        } else {
            hideKeyboard(activity)
            onAddonSelected.invoke(clickedAddon.id)
        }
    }
}
