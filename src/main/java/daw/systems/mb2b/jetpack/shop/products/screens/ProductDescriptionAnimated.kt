package daw.systems.mb2b.jetpack.shop.products.screens

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import daw.systems.mb2b.Utilities.db.ProductDetail

// Content of the animated description area: the section when shown, an empty box otherwise
private fun ProductDescriptionAnimated(productDetail: ProductDetail): @Composable AnimatedContentScope.(Boolean) -> Unit =
    { visible ->
        if (visible) {
            // expandedSection is passed as true because the animated content state has already
            // decided to show the section. The hidden state is an empty full-width box of zero
            // height, which the transition moves to and from.
            DetailsSection(
                title = "Opis produktu",
                modifier = Modifier
                    .padding(top = 8.dp),
                expandedSection = true,
                sectionContent = {
                    ProductDescriptionSelection(productDetail)
                }
            )
        } else
            Box(
                modifier = Modifier
                    .fillMaxWidth()
            )
    }
