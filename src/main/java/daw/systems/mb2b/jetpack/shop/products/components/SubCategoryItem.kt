/*
 * Shows a subcategory name on an elevated card. A blank name makes the card an inert, empty slot:
 * taps are ignored and no text is drawn, while the same blank check also drives the shimmer
 * modifier on the inner box.
 */
package daw.systems.mb2b.jetpack.shop.products.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import daw.systems.mb2b.jetpack.core.components.AutosizeTextString
import daw.systems.mb2b.jetpack.core.utilities.conditionalShimmer

@Composable
fun SubCategoryItem(
    modifier: Modifier = Modifier,
    subCategory: String,
    onClick: () -> Unit
){
    // isNotBlank treats both "" and whitespace-only names such as "   " as empty.
    val isNotEmptyDirectory = subCategory.isNotBlank()
    // The card always gets a click handler, but for a blank name that handler does nothing instead
    // of calling onClick.
    Card (
        modifier = modifier,
        onClick = {if (isNotEmptyDirectory) onClick()},
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.background),
        elevation = CardDefaults.cardElevation(defaultElevation = 4.dp)
    ) {
        // The flag and a null second argument are passed to conditionalShimmer on the full-size
        // inner box.
        Box(
            Modifier.fillMaxSize().conditionalShimmer(isNotEmptyDirectory, null),
            contentAlignment = Alignment.TopStart
        ) {
            if (isNotEmptyDirectory) {
                Box (
                    Modifier.fillMaxSize().padding(12.dp),
                    contentAlignment = Alignment.CenterStart
                ) {
                    // Text is limited to a single line and padded 12 dp inside the card.
                    AutosizeTextString(
                        text = subCategory,
                        style = MaterialTheme.typography.bodyLarge,
                        maxLines = 1
                    )
                }
            }
        }
    }
}
