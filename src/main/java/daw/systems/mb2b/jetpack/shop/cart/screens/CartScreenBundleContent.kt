/*
 * Draws one product bundle as a card of fixed height in the cart list. It wires two lambdas built
 * in this package: one reports whether the card has settled on screen, and the other opens the
 * bundle's details route.
 */
package daw.systems.mb2b.jetpack.shop.cart.screens

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import daw.systems.mb2b.Utilities.db.product_bundles.ProductBundle
import daw.systems.mb2b.jetpack.shop.promotions.components.BundleItem

@Composable
internal fun AnimatedVisibilityScope.CartScreenBundleContent(
    bundle: ProductBundle,
    listState: LazyListState,
    onNavigate: (String) -> Unit,
) {
    // The visibility check is passed as an unevaluated lambda, so it reads the transition and the
    // list layout each time the card calls it, not once here.
    BundleItem(
        modifier = Modifier
            .padding(horizontal = 10.dp, vertical = 4.dp)
            .fillMaxWidth()
            .height(150.dp),
        bundle = bundle,
        visible = CartScreenBundleVisible(
            visibilityScope = this,
            listState = listState,
            bundle = bundle,
        ),
        onDetailsClick = CartScreenBundleDetailsNavigation(
            onNavigate = onNavigate,
            bundle = bundle,
        ),
    )
}
