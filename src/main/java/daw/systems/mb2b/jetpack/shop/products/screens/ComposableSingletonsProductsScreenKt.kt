/*
 * Builds a sample ProductsScreen from dummyProducts, with every callback a no-op and every flag
 * off. The lambda-1 member fills a slot of the screen with nothing.
 */
package daw.systems.mb2b.jetpack.shop.products.screens

import androidx.compose.runtime.Composable
import daw.systems.mb2b.jetpack.core.utilities.dummyProducts

object ComposableSingletonsProductsScreenKt {
    /**
     * Supplied as the slot argument in lambda-2's ProductsScreen call.
     */
    val `lambda-1`: @Composable () -> Unit = {}

    // Products screen filled with sample products
    val `lambda-2`: @Composable () -> Unit = {
        ProductsScreen(
            {
                dummyProducts.map {
                    // Each copy keeps its other fields but gets fixed test values, and its id is
                    // negated, so id 3 becomes -3; negation keeps distinct ids distinct.
                    it.copy(
                        id = -it.id,
                        name = "Testowy produkt",
                        price = 5.5,
                        unit = "szt",
                        vat = "24",
                        isFavorite = false,
                        code = "5555",
                    )
                }
            },
            { false },
            { },
            { _, _ -> },
            { "" },
            { },
            `lambda-1`,
            { },
            { },
            0,
            { },
            false,
            { false },
            { },
        )
    }
}
