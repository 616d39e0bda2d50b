package daw.systems.mb2b.jetpack.shop.promotions.viewmodels

import daw.systems.mb2b.jetpack.core.utilities.showSnackbarMessage

/**
 * Wysyła snackbar informujący o błędzie aktualizacji widoku po dodaniu
 * produktu do koszyka.
 *
 * Wywoływana z cartUpdated, gdy nie udaje się odświeżyć widoku
 * po zmianie stanu koszyka.
 * @param exception Wyjątek, który wystąpił podczas aktualizacji
 */
/**
 * Logs cause of post-cart update failure and shows snackbar to the user.
 */
internal suspend fun ProductBundlesViewModel.notifyCartUpdatedError(exception: Exception) {
    // The stack trace is the only record of the cause; the snackbar below shows a fixed message.
    exception.printStackTrace()
    snackbarHostState.showSnackbarMessage("Błąd aktualizacji widoku po dodaniu do koszyka")
}
