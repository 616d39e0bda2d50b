/*
 * Refreshes bundles after a cart change by delegating to updateBundles.
 */
package daw.systems.mb2b.jetpack.shop.cart.viewmodels

internal fun CartViewModel.updateBundlesAfterCartUpdate() {
    updateBundles()
}
