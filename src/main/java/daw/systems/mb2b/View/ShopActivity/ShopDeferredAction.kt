/*
 * Runnable whose kind picks the action. Kind 0 reloads a NegotiationsFragment and stops its
 * loading dialog, and any other kind clears ShopActivity's backPressedOnce flag.
 */
package daw.systems.mb2b.View.ShopActivity

class ShopDeferredAction(private val kind: Int, private val target: Any) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val fragment = target as NegotiationsFragment

                fragment.clearSections()
                fragment.loadNegotiations()
                fragment.loadingDialog?.stop()
            }
            else -> {
                val activity = target as ShopActivity

                activity.backPressedOnce = false
            }
        }
    }
}
