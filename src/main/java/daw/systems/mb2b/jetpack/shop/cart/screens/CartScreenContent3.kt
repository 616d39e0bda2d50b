/*
 * Turns a fixed set of twenty-two values into a composable call that takes no arguments. The
 * constructor stores the values, and invoke hands them unchanged to CartScreenContent; the class
 * holds no state of its own.
 */
package daw.systems.mb2b.jetpack.shop.cart.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

import daw.systems.mb2b.Utilities.db.OrdersStatus
import daw.systems.mb2b.Utilities.db.CartProducts
import daw.systems.mb2b.Utilities.db.product_bundles.ProductBundle

class CartScreenContent3(
    private val onAddItem: () -> Unit,
    private val onItemClick: () -> Unit,
    private val onClick: () -> Unit,
    private val activeOrder: MutableState<Boolean>,
    private val onHideSheet: () -> Unit,
    private val onShowSheet: () -> Unit,
    private val onBack: () -> Unit,
    private val internalState: () -> Unit,
    private val onItemSelected: Int,
    private val onItemRemove: (CartProducts) -> Unit,
    private val onItemCreate: (CartProducts, Int) -> Unit,
    private val executeQuantityUpdate: (ProductBundle) -> Unit,
    private val isUpdateInProgress: (ProductBundle) -> Unit,
    private val isModified: Boolean,
    private val supportBundles: () -> Unit,
    private val isSparePartsCart: (CartProducts, Int) -> Unit,
    private val onEmailChange: Boolean,
    private val onNoteChange: (String) -> Unit,
    private val orderStatus: () -> Unit,
    private val navController: OrdersStatus?,
    private val netPriceTotal: () -> Unit,
    private val amount: Double?,
) {
    /**
     * Must be called from a composition; every recomposition forwards the same values fixed at
     * construction, so changing a callback needs a new instance.
     */
    @Composable
    operator fun invoke() {
        // Arguments go by position, and many neighbours share the type () -> Unit, so reordering
        // the constructor parameters would still compile while routing callbacks to different
        // parameters of CartScreenContent.
        CartScreenContent(
            onAddItem,
            onItemClick,
            onClick,
            activeOrder,
            onHideSheet,
            onShowSheet,
            onBack,
            internalState,
            onItemSelected,
            onItemRemove,
            onItemCreate,
            executeQuantityUpdate,
            isUpdateInProgress,
            isModified,
            supportBundles,
            isSparePartsCart,
            onEmailChange,
            onNoteChange,
            orderStatus,
            navController,
            netPriceTotal,
            amount,
        )
    }
}
