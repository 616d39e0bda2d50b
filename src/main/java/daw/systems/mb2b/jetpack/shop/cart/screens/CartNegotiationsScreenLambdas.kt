/*
 * Compose content for a Material button slot that sends all negotiations: an icon plus a short
 * label, both tinted for display on the primary color.
 */
package daw.systems.mb2b.jetpack.shop.cart.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Send
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * The RowScope receiver means this runs inside a Row-based slot, so the label sits beside the icon
 * with a 4 dp gap.
 */
val sendNegotiationsIconLambda: @Composable RowScope.() -> Unit = {
  Icon(
    imageVector = Icons.Filled.Send,
    contentDescription = "Wyślij wszystkie negocjacje",
    tint = MaterialTheme.colorScheme.onPrimary
  )
  Text(
    modifier = Modifier.padding(start = 4.dp),
    text = "Wyślij wszystkie",
    color = MaterialTheme.colorScheme.onPrimary
  )
}
