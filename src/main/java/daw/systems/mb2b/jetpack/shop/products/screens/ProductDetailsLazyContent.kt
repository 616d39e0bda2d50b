/*
 * Renders the scrollable product-details body inside padding supplied by the caller, for example a
 * scaffold. It builds a LazyColumn of six items: basic details, description, detailed information,
 * specs, and two "more products" lists. Each provider lambda is called inside its own item, so
 * data is read when that item composes. Navigation from either list goes through onTo with a
 * product_details route.
 */
package daw.systems.mb2b.jetpack.shop.products.screens

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import daw.systems.mb2b.Utilities.db.ProductDetail

class ProductDetailsLazyContent(
    private val vm: () -> ProductDetail,
    private val enabled: Boolean,
    private val onAction: () -> Unit,
    private val detailItems: List<*>,
    private val informationSet: () -> Set<*>,
    private val informationText: () -> String,
    private val specs: () -> List<*>,
    private val recommendedProducts: () -> List<*>,
    private val onTo: (String) -> Unit,
    private val moreProductsEnabled: Boolean,
    private val manufacturerProducts: () -> List<*>,
) : @Composable (PaddingValues) -> Unit {

    @Composable
    override fun invoke(paddingValues: PaddingValues) {
        // The outer padding keeps the list clear of the parent's bars. contentPadding adds 12dp
        // before the first item and 96dp after the last, inside the scrollable area.
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues),
            contentPadding = PaddingValues(
                start = 0.dp,
                top = 12.dp,
                end = 0.dp,
                bottom = 96.dp,
            ),
        ) {
            item {
                ProductBasicDetails(
                    vm(),
                    enabled,
                    onAction,
                    detailItems,
                )
            }
            item {
                ProductDescription(
                    vm(),
                )
            }
            item {
                ProductDetailedInformation(
                    vm(),
                    informationSet(),
                    informationText(),
                )
            }
            item {
                ProductSpecs(
                    specs(),
                )
            }
            // MoreProductsList passes a value to the lambda, and it becomes the route suffix. For
            // example, 42 yields "product_details/42".
            item {
                MoreProductsList(
                    "Inne polecane produkty",
                    recommendedProducts(),
                    { onTo("product_details/$it") },
                    enabled,
                    moreProductsEnabled,
                )
            }
            // Uses the same route format and flags as the recommended list; only the heading and
            // data source differ.
            item {
                MoreProductsList(
                    "Inne produkty tego producenta",
                    manufacturerProducts(),
                    { onTo("product_details/$it") },
                    enabled,
                    moreProductsEnabled,
                )
            }
        }
    }
}
