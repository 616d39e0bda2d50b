/*
 * Calls the given composable as it is, adding no layout or modifiers.
 */
package daw.systems.mb2b.jetpack.shop.more.screens

import androidx.compose.runtime.Composable

@Composable
internal fun MoreScreenContent1(content: @Composable () -> Unit) {
        content()
    }
