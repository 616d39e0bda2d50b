/*
 * Previews the shop navigation screen inside AppTheme, using its injected default dependencies.
 */
package daw.systems.mb2b.jetpack.shop.core.navigation

import androidx.compose.runtime.Composable

import daw.systems.mb2b.jetpack.core.theme.AppTheme

@Composable
private fun Preview() {
	AppTheme(content = { ShopNavigationScreen() })
}
