/*
 * Wraps the detail column in a SelectionContainer so its text can be selected and copied. The
 * column is rebuilt and invoked inside the container on each composition.
 */
package daw.systems.mb2b.jetpack.shop.products.screens

import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.runtime.Composable
import daw.systems.mb2b.Utilities.db.ProductDetail

internal class ProductDetailedInformationSelection(private val product: ProductDetail, private val eanCodes: Set<String>) {
    @Composable operator fun invoke() = SelectionContainer { ProductDetailedInformationColumn(product, eanCodes)() }
}
