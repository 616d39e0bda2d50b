/*
 * Renders one activated bundle as a padded, full-width, 150 dp tall card by handing BundleItem the
 * bundle plus two callable objects built from that same bundle.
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
fun AnimatedVisibilityScope.ActivatedBundleItem(
    bundle: ProductBundle,
    listState: LazyListState,
    onNavigate: (String) -> Unit,
) {
    val itemModifier = Modifier
        .padding(horizontal = 10.dp, vertical = 4.dp)
        .fillMaxWidth()
        .height(150.dp)

    BundleItem(
        itemModifier,
        bundle,
        ActivatedBundleVisibleCheck(this, listState, bundle),
        OpenBundleDetailsAction(onNavigate, bundle)
    )
}
