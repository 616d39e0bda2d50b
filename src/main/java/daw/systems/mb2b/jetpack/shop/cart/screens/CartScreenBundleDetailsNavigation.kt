/*
 * Builds a click handler that opens the bundle's details route, with a flag marking that the user
 * came from the cart.
 */
package daw.systems.mb2b.jetpack.shop.cart.screens

import daw.systems.mb2b.Utilities.db.product_bundles.ProductBundle

internal fun CartScreenBundleDetailsNavigation(
    onNavigate: (String) -> Unit,
    bundle: ProductBundle,
): () -> Unit = {
    onNavigate(
        "product_bundle_details/${bundle.bundle.id}?enteredFromCart=true",
    )
}
