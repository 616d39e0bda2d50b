/*
 * Returns composable slot content that draws OutlinedButtonExample with the given click action and
 * label.
 */
package daw.systems.mb2b.jetpack.shop.more.screens.Orders

import androidx.compose.runtime.Composable

@Composable
fun OutlinedButtonExampleContent(onClick: () -> Unit, text: String): (@Composable() () -> Unit) {
    return {
        OutlinedButtonExample(onClick, text)
    }
}
