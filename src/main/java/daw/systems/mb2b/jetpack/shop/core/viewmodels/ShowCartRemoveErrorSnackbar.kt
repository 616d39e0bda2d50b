/*
 * Shows a Polish snackbar on the view model's host reporting an error removing from the cart.
 */
package daw.systems.mb2b.jetpack.shop.core.viewmodels

import daw.systems.mb2b.jetpack.core.utilities.showSnackbarMessage

internal suspend fun ShopViewModel.showCartRemoveErrorSnackbar() {
    showSnackbarMessage(snackbarHostState, "Błąd usuwania z koszyka")
}
