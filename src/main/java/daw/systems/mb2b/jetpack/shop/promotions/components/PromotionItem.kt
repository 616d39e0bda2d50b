package daw.systems.mb2b.jetpack.shop.promotions.components

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Download
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import daw.systems.mb2b.Utilities.db.promotions.PromotionEnums
import daw.systems.mb2b.Utilities.db.promotions.PromotionShowItem

/**
 * Icon content held as a composable value so callers can pass it as a slot. The tint is fixed
 * black and ignores the theme.
 */
val downloadButtonLambda = @Composable {
    Icon(
        imageVector = Icons.Filled.Download,
        contentDescription = "Pobierz promocję",
        modifier = Modifier.size(18.dp),
        tint = Color.Black
    )
}

/**
 * Sample item of type PROMOTION. isDownloadVisible always returns true, so the download option is
 * always enabled here.
 */
val promotionLambda = @Composable {
    PromotionItem(
        item = PromotionShowItem(
            1973L,
            9193L,
            null,
            null,
            null,
            1876,
            PromotionEnums.PromotionType.PROMOTION,
            null,
            null,
            null,
            null,
            "Lorem ipsum",
            null,
            false
        ),
        isDownloadVisible = { true },
        onClick = {}
    )
}

/**
 * Same arguments as promotionLambda except the BROCHURE type and a much longer text, so the two
 * types can be compared side by side.
 */
val brochureLambda = @Composable {
    PromotionItem(
        item = PromotionShowItem(
            1973L,
            9193L,
            null,
            null,
            null,
            1876,
            PromotionEnums.PromotionType.BROCHURE,
            null,
            null,
            null,
            null,
            "Testowy tag Lorem ipsum dolor sit amet, consectetur adipiscing elit.",
            null,
            false
        ),
        isDownloadVisible = { true },
        onClick = {}
    )
}
