/*
 * Shows the given message through the view model's snackbarHostState, suspending in the caller's
 * coroutine.
 */
package daw.systems.mb2b.jetpack.shop.core.viewmodels

import daw.systems.mb2b.jetpack.core.utilities.showSnackbarMessage

internal suspend fun ShopViewModel.showSnackbarCoroutine(message: String) {
    snackbarHostState.showSnackbarMessage(
        message = message
    )
}
