package daw.systems.mb2b.jetpack.shop.promotions.viewmodels

import androidx.compose.runtime.toMutableStateList
import daw.systems.mb2b.Utilities.DataHolder

/**
 * Pobiera wszystkie dostępne promocje/bundles dla bieżącego kontrahenta.
 *
 * @param onComplete Callback wykonywany po zakończeniu ładowania bundli
 */
/**
 * Loads all bundles for the current contractor and executes callback when completed.
 */
internal fun ProductBundlesViewModel.getAllBundles(
    onComplete: () -> Unit = {},
) {
    val bundles = database.productBundleInterface().getContractorBundles(
        DataHolder.currentContractorId
    )

    // One extra contractor-info query per bundle: 10 bundles mean 11 queries in total.
    _bundles.value = bundles.map { bundle ->
        bundle.copy(
            contractorInfo = database.productBundleInterface()
                .getContractorInfoForBundle(bundle.bundle.id)
        )
    }.toMutableStateList()

    // Runs only after bundlesState is replaced; if any query throws, the callback is skipped.
    onComplete()
}
