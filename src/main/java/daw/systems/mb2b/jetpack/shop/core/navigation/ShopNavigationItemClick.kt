/*
 * Click action for a bottom item: it reports the item's route to onTabSelected unless selected,
 * which is captured at construction, was true.
 */
package daw.systems.mb2b.jetpack.shop.core.navigation

import daw.systems.mb2b.jetpack.core.models.BottomNavItem

internal class ItemClick(
    private val selected: Boolean,
    private val onTabSelected: (String) -> Unit,
    private val item: BottomNavItem
) : () -> Unit {
    override fun invoke() {
        if (!selected) {
            onTabSelected(item.route)
        }
    }
}
