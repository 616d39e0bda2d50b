package daw.systems.mb2b.jetpack.shop.core.viewmodels

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarResult
import daw.systems.mb2b.jetpack.core.utilities.showSnackbarMessage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Informs the user that a bundle was deactivated and, on the snackbar action, opens the bundle's details screen.
 */
internal suspend fun ShopViewModel.showBundleDeactivatedSnackbar(productBundleId: Long?) {
    // Only a tap on the action navigates; dismissal or timeout does nothing.
    showSnackbarMessage(
        snackbarHostState = snackbarHostState,
        message = "Wykonana operacja dezaktywowała pewien pakiet",
        actionLabel = "Przejdź",
        duration = SnackbarDuration.Long
    ).also { result ->
        if (result == SnackbarResult.ActionPerformed) {
            // Navigation runs on the main thread, as NavController requires.
            withContext(Dispatchers.Main) {
                // Without a nav host controller the action silently does nothing.
                navigator.navHostController?.let {
                    // Read before navigating, so it names the screen where the snackbar appeared.
                    val route = it.currentBackStackEntry?.destination?.route
                    it.navigate(
                        // Marks the navigation as started from the cart screen.
                        "product_bundle_details/$productBundleId" + if (route == "cart") "?enteredFromCart=true" else ""
                    )
                }
            }
        }
    }
}
