/*
 * Shows a Polish snackbar on the view model's host saying adding to the cart failed.
 */
package daw.systems.mb2b.jetpack.shop.core.viewmodels

import daw.systems.mb2b.jetpack.core.utilities.showSnackbarMessage

internal suspend fun ShopViewModel.showCartAddErrorSnackbar() {
    showSnackbarMessage(snackbarHostState, "Błąd dodawania do koszyka")
}
