/*
 * Wraps the description and note texts so that a user can highlight and copy them.
 */
package daw.systems.mb2b.jetpack.shop.products.screens

import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.runtime.Composable

import daw.systems.mb2b.Utilities.db.ProductDetail

@Composable
internal fun ProductDescriptionSelection(productDetail: ProductDetail) =
    SelectionContainer { ProductDescriptionTexts(productDetail) }
