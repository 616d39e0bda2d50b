/*
 * Renders the cart bottom-sheet body inside a dialog window. It pins the window to the bottom of
 * the screen, slides a height-capped list in and out according to isVisible, and fills it with a
 * header item and a product item. Both items share the same MutableState holders for the quantity
 * dialog flag, visibility and keyboard controller, so either item can change them. Product actions
 * are forwarded to the view model. Each closing path hides the keyboard, sets isVisible to false
 * to start the 300 ms exit slide, waits 300 ms, and only then calls onQuantityConfirm.
 */
package daw.systems.mb2b.jetpack.shop.cart.components

import android.view.Gravity

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogWindowProvider

import daw.systems.mb2b.Utilities.db.ActiveNegotiationV3
import daw.systems.mb2b.Utilities.db.ProductDetail
import daw.systems.mb2b.Utilities.db.ProductThreshold
import daw.systems.mb2b.jetpack.core.navigation.Navigator
import daw.systems.mb2b.jetpack.core.utilities.PreferencesManager
import daw.systems.mb2b.jetpack.shop.cart.viewmodels.CartBottomSheetViewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
internal fun CartBottomSheetLegacyContent(
    productId: Int,
    showQuantityDialog: MutableState<Boolean>,
    isVisible: MutableState<Boolean>,
    keyboardController: MutableState<SoftwareKeyboardController?>,
    amount: State<Double>,
    price: State<ProductDetail?>,
    items: State<List<Any>>,
    threshold: State<ProductThreshold?>,
    negotiation: ActiveNegotiationV3,
    navigator: Navigator,
    preferences: PreferencesManager,
    viewModel: CartBottomSheetViewModel,
    removeActionDialog: () -> Unit,
    setDialog: () -> Unit,
    onQuantityConfirm: () -> Unit,
    onDismissRequest: () -> Unit,
    onQuantityChange: (Int) -> Unit,
    scope: CoroutineScope,
    showDetails: Boolean,
    isEditable: Boolean
) {
    // Anchor the dialog window to the bottom of the screen
    val parent = LocalView.current.parent as DialogWindowProvider
    // The unchecked cast above throws ClassCastException unless the current view's parent is a
    // DialogWindowProvider, so this content must be hosted in a dialog window.
    parent.window.setGravity(Gravity.BOTTOM)

    // The slide lambdas return the full height, so the sheet enters from just below the bottom
    // edge and leaves the same way. The 300 ms tween matches the delay(300) used in the closing
    // paths below.
    AnimatedVisibility(
        visible = isVisible.value,
        enter = slideInVertically(tween(300)) { it },
        exit = slideOutVertically(tween(300)) { it }
    ) {
        // The list is capped at 300 dp, and any taller content scrolls. The two-argument
        // RoundedCornerShape rounds only the top corners and leaves the bottom corners square.
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(max = 300.dp)
                .clip(RoundedCornerShape(14.dp, 14.dp))
                .background(MaterialTheme.colorScheme.background)
        ) {
            item {
                ProductBottomSheetItemsHeader(
                    showDetails,
                    showQuantityDialog,
                    viewModel,
                    negotiation,
                    onQuantityChange,
                    productId,
                    removeActionDialog,
                    amount,
                    setDialog,
                    scope,
                    isVisible,
                    onQuantityConfirm,
                    keyboardController
                )
            }
            item {
                // Keying remember on the state holder keeps the same lambda instance across
                // recompositions unless a different holder is passed in.
                val onShowDialog = remember(showQuantityDialog) {
                    { showQuantityDialog.value = true }
                }
                // This callback stores whatever controller the product content reports, and the
                // closing paths later read it to hide the keyboard.
                val onKeyboardReady = remember(keyboardController) {
                    { controller: SoftwareKeyboardController? -> keyboardController.value = controller }
                }
                CartProductContent(
                    productId,
                    price.value,
                    items.value,
                    preferences.showPrices(),
                    onShowDialog,
                    isEditable,
                    threshold.value,
                    {
                        // The current threshold is read when the button is pressed, not captured
                        // at composition, and the quantity dialog closes after the view model
                        // call.
                        viewModel.confirmQuantity(threshold.value)
                        showQuantityDialog.value = false
                    },
                    { viewModel.increaseQuantity() },
                    { viewModel.decreaseQuantity() },
                    { viewModel.updateQuantity() },
                    { viewModel.addToFavorites() },
                    { viewModel.removeFromCart() },
                    onKeyboardReady,
                    preferences.showDetails(),
                    {
                        scope.launch {
                            keyboardController.value?.hide()
                            isVisible.value = false
                            // Navigation starts before the delay, so the next screen opens while
                            // the sheet is still sliding out.
                            navigator.goToScreen("product_details/$productId")
                            // Wait for the exit animation before closing
                            delay(300)
                            onQuantityConfirm()
                        }
                    },
                    {
                        // These two callbacks run synchronously before the sheet begins its exit
                        // sequence.
                        removeActionDialog()
                        setDialog()
                        scope.launch {
                            keyboardController.value?.hide()
                            isVisible.value = false
                            // This waits out the 300 ms exit animation, the same as in the details
                            // path, before notifying the caller.
                            delay(300)
                            onQuantityConfirm()
                        }
                    },
                    removeActionDialog,
                    onDismissRequest
                )
            }
        }
    }
}
