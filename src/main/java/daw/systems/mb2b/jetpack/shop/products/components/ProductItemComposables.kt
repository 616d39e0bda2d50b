/*
 * Supplies a black bundle icon and two sample items for product listings. Both samples render the
 * same fixed Product, once as a full-width ProductItem row and once as a SmallProductItem card.
 * The product has no stock, is not in the cart and belongs to one bundle. Bundle details are shown
 * and no order line is loading. The click handlers and the icon slot are empty lambdas.
 */
package daw.systems.mb2b.jetpack.shop.products.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ViewAgenda
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import daw.systems.mb2b.jetpack.shop.products.models.Product

/**
 * The tint is fixed to black, so unlike the theme-tinted icons, it ignores the colour scheme.
 */
val packageIcon: @Composable () -> Unit = @Composable {
    Icon(
        imageVector = Icons.Filled.ViewAgenda,
        contentDescription = "Pakiet",
        modifier = Modifier.size(18.dp),
        tint = Color.Black,
    )
}

/**
 * Padding follows height, so it sits inside the 105 dp, and the content gets 105 − 2 × 4 = 97 dp
 * of height.
 */
val productItemDefault: @Composable () -> Unit = @Composable {
    ProductItem(
        modifier = Modifier
            .fillMaxWidth()
            .height(105.dp)
            .padding(
                vertical = 4.dp
            ),
        product = Product(
            productId = 512,
            promotionId = 52,
            name = "Knorr Zupa Stand.Barszcz Biały 47G z majerankiem - Unilever.ZV",
            price = 112.23,
            unit = "szt",
            vat = "23",
            alreadyInCart = false,
            amountAvailable = 0.0,
            code = "2581",
            bundleIds = listOf(123)
        ),
        iconLambda = {},
        onItemClick = {},
        onAddToCartClick = {},
        shouldShowBundleDetails = true,
        isSpecialSector = { true },
        isOrderLineLoading = false,
    )
}


/**
 * Padding comes first, so it is added outside the size: the content is 180 × 210 dp and the slot
 * is 4 + 180 + 4 = 188 dp wide.
 */
val productItemCompact: @Composable () -> Unit = @Composable {
    SmallProductItem(
        modifier = Modifier
            .padding(horizontal = 4.dp)
            .height(210.dp)
            .width(180.dp),
        product = Product(
            productId = 512,
            promotionId = 52,
            name = "Knorr Zupa Stand.Barszcz Biały 47G z majerankiem - Unilever.ZV",
            price = 112.23,
            unit = "szt",
            vat = "23",
            alreadyInCart = false,
            amountAvailable = 0.0,
            code = "2581",
            bundleIds = listOf(123)
        ),
        iconLambda = {},
        onItemClick = {},
        shouldShowBundleDetails = true,
        isOrderLineLoading = false
    )
}
