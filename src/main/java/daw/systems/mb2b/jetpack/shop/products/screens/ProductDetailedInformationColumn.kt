/*
 * Shows a product's VAT rate, base unit and EAN codes as three small text rows inside a padded
 * column. Invoking an instance emits these composables, so it must be called from composable code.
 */
package daw.systems.mb2b.jetpack.shop.products.screens

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import daw.systems.mb2b.Utilities.db.ProductDetail

internal class ProductDetailedInformationColumn(private val product: ProductDetail, private val eanCodes: Set<String>) {
    @Composable operator fun invoke() {
        Column(Modifier.padding(2.dp, 16.dp, 2.dp, 8.dp)) {
            // A null VAT rate shows as 0%, so null becomes "Stawka VAT:   0%".
            Text(
                text = "Stawka VAT:   ${product.vat ?: 0}%",
                modifier = Modifier.padding(bottom = 4.dp),
                style = MaterialTheme.typography.bodySmall
            )

            Text(
                text = "Jednostka podstawowa:   ${product.unit}",
                modifier = Modifier.padding(bottom = 4.dp),
                style = MaterialTheme.typography.bodySmall
            )

            // The product's own EAN comes first and the extra codes follow. The set union drops
            // duplicates, so ean "590" with eanCodes {"590", "123"} prints "590, 123".
            val eans = (setOf(product.ean) + eanCodes).joinToString()
            // "Brak" replaces the codes only when the joined text is blank.
            Text(
                text = "Kody EAN:   ${eans.ifBlank { "Brak" }}",
                style = MaterialTheme.typography.bodySmall
            )
        }
    }
}
