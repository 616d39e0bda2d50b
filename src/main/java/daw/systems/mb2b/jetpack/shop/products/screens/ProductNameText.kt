/*
 * Renders the product name as a bold large title, set 16.dp below whatever comes before it.
 */
package daw.systems.mb2b.jetpack.shop.products.screens

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import daw.systems.mb2b.Utilities.db.ProductDetail

/**
 * copy keeps the theme's titleLarge size and spacing and overrides only the font weight, setting
 * it to bold.
 */
@Composable
private fun ProductNameText(productDetail: ProductDetail) = Text(
    text = productDetail.name,
    modifier = Modifier
        .padding(top = 16.dp),
    style = MaterialTheme.typography.titleLarge.copy(
        fontWeight = FontWeight.Bold
    ),
)
