/*
 * Composes the cart screen body from state holders owned by the caller and from supplier lambdas
 * fixed at construction. invoke may first add a bottom sheet. It then stacks, in one centered Box,
 * an empty-cart message, the product list, a bottom-aligned column with animated actions and the
 * CartInfo summary, and, when ordersStatus is non-null, a full-size overlay drawn last and so on
 * top. Suppliers are called again inside invoke, so each recomposition reads current cart data.
 */
package daw.systems.mb2b.jetpack.shop.cart.screens

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import daw.systems.mb2b.Utilities.db.CartProducts
import daw.systems.mb2b.Utilities.db.OrdersStatus
import daw.systems.mb2b.Utilities.db.product_bundles.ProductBundle
import daw.systems.mb2b.Utilities.db.product_bundles.ProductBundleEnums
import daw.systems.mb2b.jetpack.core.models.NetGrossPrice
import daw.systems.mb2b.jetpack.shop.cart.components.CartBottomSheet
import daw.systems.mb2b.jetpack.shop.cart.models.LogisticPrices

import kotlinx.coroutines.CoroutineScope

/**
 * The MutableState parameters are the caller's own objects, so both sides read and write the same
 * values.
 */
class CartScreenContent2(
    private val isSheetOpen: MutableState<Boolean>,
    private val onSheetChange: (Int?) -> Unit,
    private val selectedIndex: MutableState<Int?>,
    private val ordersStatus: OrdersStatus?,
    private val cartProducts: () -> List<CartProducts>,
    private val listState: LazyListState,
    private val onRemove: (CartProducts) -> Unit,
    private val isSaved: Boolean,
    private val isCartInfo: Boolean,
    private val supportBundles: () -> List<ProductBundle>,
    private val expanded: MutableState<Boolean>,
    private val onSelect: (ProductBundle) -> Unit,
    private val selectedBundles: () -> List<ProductBundle>,
    private val emailText: MutableState<String>,
    private val phoneText: MutableState<String>,
    private val totalPrice: () -> NetGrossPrice,
    private val shippingDetails: () -> LogisticPrices,
    private val urlAdd: () -> String,
    private val checkoutUrl: () -> String,
    private val onCheckout: () -> Unit,
    private val onChange: (CartProducts, Int) -> Unit,
    private val screenWidth: Double?,
    private val onActionClick: () -> Unit,
    private val scope: CoroutineScope,
    private val onClick: () -> Unit,
) {
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        // Reading isSheetOpen.value subscribes this composition to it, so setting the flag adds or
        // removes the sheet on the next recomposition.
        if (isSheetOpen.value) {
            // The dismiss handler is remembered with isSheetOpen as its key, so one instance
            // survives recompositions until a different MutableState is passed.
            CartBottomSheet(
                order = selectedIndex.value,
                onDismiss = remember(isSheetOpen) { CartScreenContentSheetDismiss(isSheetOpen) },
                onConfirm = onSheetChange,
            )
        }
        Box(contentAlignment = Alignment.Center) {
            Box(contentAlignment = Alignment.BottomCenter) {
                // The LazyColumn below is composed whether or not this message shows; both fill
                // the same Box, and the list draws after the message.
                if (cartProducts().isEmpty()) {
                    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                        Text(
                            "Brak produkt\u00f3w w koszyku",
                            style = MaterialTheme.typography.titleLarge.copy(fontWeight = FontWeight.Bold),
                        )
                    }
                }
                // Only this list applies paddingValues; its 164dp bottom padding lets the last
                // rows scroll above the Column drawn over the list's bottom edge.
                LazyColumn(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(paddingValues),
                    state = listState,
                    contentPadding = PaddingValues(top = 8.dp, bottom = 164.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    content = remember(
                        cartProducts, selectedIndex, isSheetOpen, onRemove, isSaved, listState,
                        isCartInfo, supportBundles, expanded, onSelect, selectedBundles, emailText,
                    ) {
                        // The content is rebuilt only when one of the twelve remember keys
                        // changes; totalPrice, shippingDetails and the other parameters outside
                        // that list do not rebuild it.
                        CartScreenContentLazyColumn(
                            cartProducts, supportBundles, selectedBundles, isSaved, isCartInfo,
                            selectedIndex, isSheetOpen, onRemove, listState, expanded, onSelect, emailText,
                        )
                    },
                )
                Column(
                    horizontalAlignment = Alignment.End,
                ) {
                    // Visible only when some product has a positive id: ids [-1, 3] show the
                    // actions, while [-1, -2], [0] or an empty list hide them.
                    AnimatedVisibility(
                        visible = cartProducts().isNotEmpty() && cartProducts().any { it.id > 0 },
                        enter = fadeIn(),
                        exit = fadeOut(),
                    ) {
                        // The actions object is invoked with the AnimatedVisibilityScope receiver
                        // as its argument.
                        CartScreenContentActions(onActionClick)(this)
                    }
                    // Arguments are positional, and each supplier is called on every recomposition
                    // of this Column.
                    CartInfo(
                        phoneText,
                        totalPrice(),
                        shippingDetails(),
                        urlAdd(),
                        checkoutUrl(),
                        cartProducts().all {
                            // True when no product has an id of zero or more, e.g. [-1, -2]; [-1,
                            // 3] or [0] give false.
                            it.id < 0
                        } || cartProducts().isEmpty(),
                        onCheckout,
                        selectedBundles().isNotEmpty(),
                        supportBundles().isNotEmpty(),
                        selectedBundles().any {
                            // A selected bundle with a null contractorInfo never matches the ERROR
                            // check.
                            it.contractorInfo?.status == ProductBundleEnums.BundleStatus.ERROR
                        },
                        CartScreenContentItemCount(scope, listState, cartProducts),
                        isSaved,
                        onChange,
                        screenWidth,
                    )
                }
            }

            // Semi-transparent overlay while an order status is present
            ordersStatus?.let { status ->
                Surface(
                    modifier = Modifier.fillMaxSize(),
                    color = MaterialTheme.colorScheme.primary.copy(alpha = 0.85f),
                ) {
                    CartScreenContentOverlay(status, onClick)()
                }
            }
        }
    }
}
