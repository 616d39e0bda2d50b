/*
 * Sticky header for the rest of the bundle that toggles the shared expanded flag. When
 * itemsProvider returns an empty collection, onToggle is null and the header gets no handler.
 * isExpanded reads the flag lazily through IsExpanded.
 */
package daw.systems.mb2b.jetpack.shop.promotions.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import daw.systems.mb2b.jetpack.core.components.StickyListHeader

internal class StickyRemainingHeader(
    private val expandedState: MutableState<Boolean>,
    private val itemsProvider: () -> Collection<Any?>,
) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        StickyListHeader(
            title = "Pozostałe z pakietu",
            // The header can only be toggled when there is something to show.
            onToggle = itemsProvider().isNotEmpty().takeIf { it }?.let { ToggleExpanded(expandedState) },
            isExpanded = IsExpanded(expandedState),
        )
    }
}
