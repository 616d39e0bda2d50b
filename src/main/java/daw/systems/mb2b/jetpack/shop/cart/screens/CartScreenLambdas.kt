/*
 * Shared composable slot content for the cart screen: icons, a spacer and an empty placeholder. A
 * preview lambda feeds CartScreenContent with fixed sample data and no-op callbacks. This lets the
 * layout render without any live cart, negotiation or order source. The icons and spacer have no
 * state of their own.
 */
package daw.systems.mb2b.jetpack.shop.cart.screens

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Send
import androidx.compose.material.icons.outlined.DeleteSweep
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import daw.systems.mb2b.jetpack.core.models.NetGrossPrice
import daw.systems.mb2b.jetpack.core.utilities.sampleCartProducts
import daw.systems.mb2b.jetpack.core.utilities.sampleProductBundles
import daw.systems.mb2b.jetpack.shop.cart.models.LogisticPrices

/**
 * Uses the onPrimary tint, so it is meant to sit on a primary-colored button.
 */
val placeOrderIconLambda: @Composable () -> Unit = {
  Icon(
    imageVector = Icons.Filled.Send,
    contentDescription = "Złóż zamówienie",
    tint = MaterialTheme.colorScheme.onPrimary
  )
}

/**
 * The AnimatedVisibilityScope receiver lets this fill an AnimatedVisibility content slot and add a
 * fixed 12 dp vertical gap.
 */
val spacerLambda: @Composable (AnimatedVisibilityScope.() -> Unit) = {
  Spacer(
    modifier = Modifier.height(12.dp)
  )
}

/**
 * Uses the onSurface tint, so it suits a surface-colored container rather than a primary button.
 */
val deleteAllIconLambda: @Composable () -> Unit = {
  Icon(
    imageVector = Icons.Outlined.DeleteSweep,
    contentDescription = "Usuń wszystko z koszyka",
    tint = MaterialTheme.colorScheme.onSurface
  )
}

/**
 * Emits no UI; the preview below passes it as destinationForm.
 */
val emptyContentLambda: @Composable () -> Unit = {

}

/**
 * showDocuments starts as true, and onDocumentsVisibilityChange does nothing, so the preview
 * always shows documents. Totals and logistics are fixed at 500.0 net and 650.0 gross.
 */
val cartScreenPreviewLambda: @Composable () -> Unit = {
  val showDocuments = remember { mutableStateOf(true) }
  CartScreenContent(
    fetchCartProductsAction = {
      sampleCartProducts.map {
        // Each sample product is copied with id and productId negated, so 3 becomes -3, and the
        // shared sample list is left unchanged.
        it.copy(
          id = -it.id,
          productId = -it.productId
        )
      }
    },
    fetchCartNegotiationsAction = {
      emptyList()
    },
    fetchBundlesAction = { sampleProductBundles },
    showDocuments = showDocuments,
    calculateCartTotalsAction = { NetGrossPrice(500.0, 650.0) },
    logisticsPrices = { LogisticPrices(NetGrossPrice(500.0, 650.0), 14) },
    createOrderAction = { "" },
    createExportOrderAction = { "" },
    selectedLogistics = 0,
    onSelectedLogisticsChange = { },
    destinationForm = emptyContentLambda,
    placeInsteadAction = { },
    placeCartOrdersAction = { },
    enabled = false,
    onDocumentsVisibilityChange = { },
    onBundleProductDelete = { _, _ -> true },
    showRjvMessage = false,
    onComplain = { },
    { },
    null,
    { },
    null
  )
}
