package daw.systems.mb2b.jetpack.shop.promotions.viewmodels

import androidx.compose.runtime.toMutableStateList
import daw.systems.mb2b.jetpack.core.utilities.sampleProductBundles
import daw.systems.mb2b.jetpack.core.utilities.sampleProducts

// 1) BUNDLE LOADING

/**
 * Resetuje stan pokazu produktów i promocji do wartości startowych.
 *
 * Przypisuje dummy bundle oraz dummy produkty jako bieżące dane demonstracyjne.
 */
/**
 * Resets global product/promotion state back to initial dummy contents.
 */
internal fun ProductBundlesViewModel.initialBundlesState() {
    // Both states get new mutable lists, so later edits to bundlesState or remainingProductsState
    // do not alter sampleProductBundles or sampleProducts.
    bundlesState.value = sampleProductBundles.toMutableStateList()
    remainingProductsState.value = sampleProducts.toMutableStateList()
}
