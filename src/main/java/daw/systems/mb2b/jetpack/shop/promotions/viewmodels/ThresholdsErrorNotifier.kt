package daw.systems.mb2b.jetpack.shop.promotions.viewmodels

import daw.systems.mb2b.jetpack.core.utilities.showSnackbarMessage

/**
 * Wysyła snackbar informujący o błędzie podczas aktualizacji danych
 * progów promocyjnych.
 *
 * Używana w calculateThresholds, gdy aktualizacja progów się nie powiedzie.
 */
/**
 * Shows a generic snackbar when thresholds fail to refresh.
 */
internal suspend fun ProductBundlesViewModel.notifyThresholdsError() {
    // Fixed text only; no exception reaches this function, so the cause is neither shown nor
    // logged.
    snackbarHostState.showSnackbarMessage("Błąd aktualizacji danych progów")
}
