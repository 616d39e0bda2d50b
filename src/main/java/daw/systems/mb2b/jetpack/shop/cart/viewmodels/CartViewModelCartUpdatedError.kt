/*
 * Logs a failed cart view update's stack trace, then shows a fixed snackbar message.
 */
package daw.systems.mb2b.jetpack.shop.cart.viewmodels

import daw.systems.mb2b.jetpack.core.utilities.showSnackbar

internal suspend fun CartViewModel.reportCartUpdateError(error: Exception) {
    error.printStackTrace()
    snackbarHostState.showSnackbar("Błąd aktualizacji widoku koszyka")
}
