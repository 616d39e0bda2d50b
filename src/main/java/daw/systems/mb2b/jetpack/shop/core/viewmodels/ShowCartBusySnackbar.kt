/*
 * Shows a Polish snackbar on the view model's host saying the cart cannot change while the order
 * status is awaited.
 */
package daw.systems.mb2b.jetpack.shop.core.viewmodels

import daw.systems.mb2b.jetpack.core.utilities.showSnackbarMessage

internal suspend fun ShopViewModel.showCartBusySnackbar() {
    showSnackbarMessage(snackbarHostState, "Nie można zmieniać koszyka w trakcie oczekiwania na stan zamówienia!")
}
