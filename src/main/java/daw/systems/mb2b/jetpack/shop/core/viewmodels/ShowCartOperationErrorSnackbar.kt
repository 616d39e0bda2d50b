/*
 * Shows a Polish snackbar on the view model's host reporting an error in a cart operation.
 */
package daw.systems.mb2b.jetpack.shop.core.viewmodels

import daw.systems.mb2b.jetpack.core.utilities.showSnackbarMessage

internal suspend fun ShopViewModel.showCartOperationErrorSnackbar() {
    showSnackbarMessage(snackbarHostState, "Błąd operacji na koszyku")
}
