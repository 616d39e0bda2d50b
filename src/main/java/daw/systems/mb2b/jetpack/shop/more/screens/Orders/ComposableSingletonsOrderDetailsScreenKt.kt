/*
 * Holds one shared row composable that shows the text "ZAMKNIJ" in the theme's tertiary color and
 * titleMedium style.
 */
package daw.systems.mb2b.jetpack.shop.more.screens.Orders

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object ComposableSingletonsOrderDetailsScreenKt {
  /**
   * The RowScope receiver means it can only run inside a Row-scoped slot.
   */
  val lambda2: (@Composable RowScope.() -> Unit) = {
    Text(
      text = "ZAMKNIJ",
      modifier = Modifier.padding(0.dp),
      color = MaterialTheme.colorScheme.tertiary,
      style = MaterialTheme.typography.titleMedium
    )
  }
}
