/*
 * Holds composable lambdas as fixed object members: an 18 dp black icon, two empty composables,
 * and a sample rendering of ProductDetailsScreen. The sample passes a ProductDetail with zeroed or
 * blank fields and providers that return null, false or empty collections, and it feeds lambda-3
 * into the screen as an empty slot.
 */
package daw.systems.mb2b.jetpack.shop.products.screens

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ViewAgenda
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import daw.systems.mb2b.Utilities.db.ProductDetail

object ComposableSingletonsProductDetailsScreenKt {
    /**
     * Draws the filled ViewAgenda icon at a fixed 18 dp in black, whatever the theme colour; the
     * content description is its accessibility label.
     */
    val `lambda-1`: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.ViewAgenda,
            contentDescription = "Pakiet",
            modifier = Modifier.size(18.dp),
            tint = Color.Black,
        )
    }

    val `lambda-2`: @Composable () -> Unit = {}

    /**
     * lambda-4 passes this into ProductDetailsScreen, so that slot of the screen renders nothing.
     */
    val `lambda-3`: @Composable () -> Unit = {}

    // Details screen filled with empty sample data
    val `lambda-4`: @Composable () -> Unit = {
        ProductDetailsScreen(
            { ProductDetail(0, "", "", 0.0, "", null, "", null, null, 1.0) },
            { null },
            false,
            { false },
            { emptySet() },
            { emptyList() },
            `lambda-3`,
            { },
            { emptyList() },
            { emptyList() },
            { },
            false,
            { },
            emptyList(),
        )
    }
}
