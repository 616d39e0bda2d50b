package daw.systems.mb2b.jetpack.shop.promotions.viewmodels

import androidx.compose.runtime.toMutableStateList
import daw.systems.mb2b.Utilities.DataHolder

/**
 * Pobiera listę bundles na podstawie podanych identyfikatorów.
 *
 * Funkcja używa metody `getBundlesByIds` z interfejsu bazy danych i emituje wynik
 * do `bundlesState`.
 * @param ids Identyfikatory promocji, które mają zostać pobrane
 */
/**
 * Loads bundles from DB according to the given IDs.
 * @param ids Lista identyfikatorów promocji, które mają zostać pobrane
 */
internal fun ProductBundlesViewModel.getBundlesByIds(ids: List<Int>) {
    // The current contractor id is passed along with the ids, as in getAllBundles.
    val bundles = database.productBundleInterface().getBundlesByIds(ids.map { it.toLong() }, DataHolder.currentContractorId)
    // bundlesState is replaced, not merged, so bundles loaded earlier but not returned here
    // disappear.
    _bundles.value = bundles.map { bundle ->
        bundle.copy(
            contractorInfo = database.productBundleInterface()
                .getContractorInfoForBundle(
                    bundle.bundle.id
                )
        )
    }.toMutableStateList()
}
