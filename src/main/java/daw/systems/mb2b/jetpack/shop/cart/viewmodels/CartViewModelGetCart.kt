/*
 * Refreshes the whole cart. Any exception is printed and shown as a fixed snackbar message instead
 * of propagating to the caller.
 */
package daw.systems.mb2b.jetpack.shop.cart.viewmodels

import daw.systems.mb2b.jetpack.core.utilities.showSnackbar

internal suspend fun CartViewModel.getCart() {
    try {
        refreshWholeCart()
    } catch (e: Exception) {
        e.printStackTrace()
        snackbarHostState.showSnackbar("Błąd pobierania koszyka")
    }
}
