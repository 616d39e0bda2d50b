/*
 * Holds the composable lambdas used around the shop navigation screen: the graph host, the back
 * and send-cart icons tinted with textColor, two empty slots, and a preview. The preview fills
 * ShopNavigationScreenContent with fixed providers and no-op callbacks, and uses the empty slots
 * for its snackbar host and content.
 */
package daw.systems.mb2b.jetpack.shop.core.navigation

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Save
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import daw.systems.mb2b.R
import daw.systems.mb2b.jetpack.core.theme.textColor
import daw.systems.mb2b.jetpack.core.utilities.ConnectionState

/**
 * Hosts the shop navigation graph and takes no parameters.
 */
internal val shopNavigationLambda: @Composable () -> Unit = {
    ShopNavigationGraph()
}

/**
 * Shows the back-arrow vector from drawable resources. contentDescription is the label read out by
 * accessibility services.
 */
internal val powrotIconLambda: @Composable () -> Unit = {
    Icon(
        imageVector = ImageVector.vectorResource(R.drawable.ic_back_arrow),
        contentDescription = "Powrót",
        tint = textColor
    )
}

/**
 * The send-cart action uses the Material filled Save vector with the same tint as the back icon.
 */
internal val cartIconLambda: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Filled.Save,
        contentDescription = "Wyślij koszyk",
        tint = textColor
    )
}

/**
 * Renders nothing. The preview passes it as snackbarHost, and emptyActionLambda below, also empty,
 * as content.
 */
internal val emptyLambda: @Composable () -> Unit = {

}

internal val emptyActionLambda: @Composable () -> Unit = {

}

/**
 * Uses a null backStackEntry, zero cart and draft counts, an Available connection and a constant
 * shop name, so the layout can render with no live navigation or data.
 */
internal val shopNavigationPreviewLambda: @Composable () -> Unit = {
    ShopNavigationScreenContent(
        shopNameProvider = { "Daw-Systems Sp. z o.o." },
        onTitleClick = {},
        backStackEntry = null,
        onBack = {},
        onSendCart = {},
        onNavigate = {},
        cartCountProvider = { 0 },
        negotiationsDraftCountProvider = {0},
        connectionStateProvider = { ConnectionState.Available },
        snackbarHost = emptyLambda,
        content = emptyActionLambda
    )
}
