/*
 * Shows a collapsible sticky header above the bundle section, or nothing when there are no
 * bundles.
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
internal fun LazyItemScope.CartScreenStickyHeader(
    isExpanded: MutableState<Boolean>,
    bundles: () -> Collection<*>,
) {
    // bundles is called on every composition, so the header disappears as soon as the collection
    // becomes empty.
    if (bundles().isEmpty()) return

    // remember, keyed on isExpanded, keeps the same expand and collapse callbacks until a
    // different state object is passed in.
    StickyListHeader(
        title = "Możliwe pakiety",
        modifier = Modifier.padding(top = 8.dp).padding(horizontal = 8.dp),
        onExpand = remember(isExpanded) { ExpandStickyHeader(isExpanded) },
        onCollapse = remember(isExpanded) { CollapseStickyHeader(isExpanded) },
    )
}
