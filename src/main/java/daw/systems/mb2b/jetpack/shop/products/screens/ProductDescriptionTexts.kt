/*
 * Lists a product's description and note as small labelled lines, and each line appears only when
 * its field holds non-blank text.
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

@Composable
internal fun ProductDescriptionTexts(productDetail: ProductDetail) = Column(
    modifier = Modifier.padding(
        start = 2.dp,
        top = 16.dp,
        end = 2.dp,
        bottom = 8.dp
    )
) {

    // isNullOrBlank covers both null and whitespace-only values. If both fields are skipped, the
    // Column is empty, but its padding still takes 16.dp + 8.dp = 24.dp of height.
    if (productDetail.description.isNullOrBlank().not()) {
        Text(
            text = "Opis:   ${productDetail.description}",
            modifier = Modifier.padding(bottom = 4.dp),
            style = MaterialTheme.typography.bodySmall
        )
    }

    // The same rule applies as for the description; the note follows it and has its own 4.dp
    // bottom gap.
    if (productDetail.note.isNullOrBlank().not()) {
        Text(
            text = "Notatka:   ${productDetail.note}",
            modifier = Modifier.padding(bottom = 4.dp),
            style = MaterialTheme.typography.bodySmall
        )
    }

}
