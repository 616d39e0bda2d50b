/*
 * Searches the current contractor's bundles once per query word and keeps only bundles found for
 * every word. It attaches contractor info to each result, publishes the results as a state list
 * and then calls onComplete.
 */
package daw.systems.mb2b.jetpack.shop.promotions.viewmodels

import androidx.compose.runtime.toMutableStateList
import daw.systems.mb2b.Utilities.DataHolder
import daw.systems.mb2b.Utilities.db.product_bundles.ProductBundle

suspend fun ProductBundlesViewModel.searchBundles(query: String, onComplete: () -> Unit) {
    // Splits on single spaces, so a double space or an empty query produces an empty word that is
    // searched like any other.
    val words = query.split(" ")
    var bundles: Set<ProductBundle> = emptySet()
    // Only bundles matching every word of the query are kept
    words.forEachIndexed { index, word ->
        val bundlesFiltered =
            database.productBundleInterface().searchContractorBundles(
                word,
                DataHolder.currentContractorId
            ).toSet()
        // For example, {A, B} for the first word and {B, C} for the second leave {B}; the
        // intersection relies on ProductBundle equality.
        bundles = if (index == 0) bundlesFiltered else bundles.intersect(bundlesFiltered)
    }
    _bundles.value =
        bundles
            .map {
                it.copy(
                    contractorInfo = database.productBundleInterface()
                        .getContractorInfoForBundle(it.bundle.id)
                )
            }
            .toMutableStateList()
    onComplete()
}
