/*
 * Navigates to a bundle's details route and flags the cart as the origin; id 7 gives
 * product_bundle_details/7?enteredFromCart=true.
 */
package daw.systems.mb2b.jetpack.shop.cart.screens

import daw.systems.mb2b.Utilities.db.product_bundles.ProductBundle

class OpenBundleDetailsAction(
    private val onNavigate: (String) -> Unit,
    private val bundle: ProductBundle
) : () -> Unit {
    override fun invoke() {
        val route = "product_bundle_details/" + bundle.bundle.id + "?enteredFromCart=true"
        onNavigate(route)
    }
}
