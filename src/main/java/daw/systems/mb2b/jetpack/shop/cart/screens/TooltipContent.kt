/*
 * Wraps the floating send button in a tooltip that shows the send-cart label.
 */
package daw.systems.mb2b.jetpack.shop.cart.screens

import androidx.compose.runtime.Composable
import daw.systems.mb2b.jetpack.core.components.CustomTooltip

@Composable
internal fun TooltipContent(
    onClick: () -> Unit,
) = CustomTooltip(text = "Wyślij koszyk") { FabContent(onClick) }
