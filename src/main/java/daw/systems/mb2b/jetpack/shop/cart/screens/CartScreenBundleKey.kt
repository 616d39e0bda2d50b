/*
 * Builds the lazy-list key from the bundle id alone and ignores the index, so a row keeps its
 * identity after reordering.
 */
package daw.systems.mb2b.jetpack.shop.cart.screens

import daw.systems.mb2b.Utilities.db.product_bundles.ProductBundle
import daw.systems.mb2b.jetpack.core.utilities.LazyKey

internal val CartScreenBundleKey = { _: Int, bundle: ProductBundle ->
    LazyKey("bundle_${bundle.bundle.id}").compositeKey()
}
