/*
 * Wraps the send-cart tooltip button in a composition local so that, inside an animated visibility
 * scope, its ripple uses the selection ripple configuration.
 */
package daw.systems.mb2b.jetpack.shop.cart.screens

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import daw.systems.mb2b.jetpack.core.theme.selectionRippleConfiguration

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun AnimatedVisibilityScope.AnimatedFabContent(
    onClick: () -> Unit,
) = CompositionLocalProvider(LocalRippleConfiguration provides selectionRippleConfiguration) {
    // Everything composed in this block, including the floating button, reads
    // selectionRippleConfiguration instead of the default ripple.
    TooltipContent(onClick)
}
