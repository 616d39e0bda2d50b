/*
 * Shows the More screen preview content inside the app theme.
 */
package daw.systems.mb2b.jetpack.shop.more.screens

import androidx.compose.runtime.Composable
import daw.systems.mb2b.jetpack.core.theme.AppTheme

@Composable
fun Preview() {
  AppTheme(content = ComposableSingletons.moreScreenPreview)
}
