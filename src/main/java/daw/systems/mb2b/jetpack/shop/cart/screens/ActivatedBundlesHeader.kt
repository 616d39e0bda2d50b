/*
 * Shows the sticky header for the activated bundles section; clicking it flips the shared expanded
 * state, and its indicator reads that state.
 */
package daw.systems.mb2b.jetpack.shop.cart.screens

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import daw.systems.mb2b.jetpack.core.components.StickyListHeader

@Composable
fun LazyItemScope.ActivatedBundlesHeader(
    itemsProvider: () -> Collection<*>,
    expanded: MutableState<Boolean>
) {
    // When the provider returns an empty collection, the header is not drawn at all.
    if (itemsProvider().isEmpty()) return

    val modifier = Modifier
        .padding(top = 8.dp)
        .padding(horizontal = 8.dp)

    StickyListHeader(
        modifier,
        "Aktywowane pakiety",
        remember(expanded) { ToggleExpanded(expanded) },
        remember(expanded) { ExpandedValue(expanded) }
    )
}
