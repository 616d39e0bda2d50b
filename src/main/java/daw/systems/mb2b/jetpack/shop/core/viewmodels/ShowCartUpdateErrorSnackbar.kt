/*
 * Shows a Polish snackbar on the view model's host reporting a failed update after operations on
 * the cart.
 */
package daw.systems.mb2b.jetpack.shop.core.viewmodels

import daw.systems.mb2b.jetpack.core.utilities.showSnackbarMessage

internal suspend fun ShopViewModel.showCartUpdateErrorSnackbar() {
    showSnackbarMessage(snackbarHostState, "Błąd aktualizacji po operacjach na koszyku")
}
