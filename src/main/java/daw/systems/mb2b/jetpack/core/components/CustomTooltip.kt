/*
 * Composes the supplied content as is, adding nothing around it.
 */
package daw.systems.mb2b.jetpack.core.components

import androidx.compose.runtime.Composable

@Composable
fun CustomTooltip(text: String, content: @Composable () -> Unit) {
    content()
}
