/*
 * Refreshes bundles, clears the bundle state and then rebuilds it, logging any failure to the
 * snackbar.
 */
package daw.systems.mb2b.jetpack.shop.promotions.viewmodels

import daw.systems.mb2b.jetpack.core.utilities.showSnackbarMessage

suspend fun ProductBundlesViewModel.recalculateBundle(onComplete: (() -> Unit)? = null) {
    try {
        refreshBundles()
        clearBundleState()
        recalculateBundleState()
    } catch (e: Exception) {
        e.printStackTrace()
        snackbarHostState.showSnackbarMessage("Błąd aktualizacji stanu pakietu")
    }
    // Also reached after a caught failure, so the flag is reset and the callback still runs.
    isRecalculating = false
    onComplete?.invoke()
}
