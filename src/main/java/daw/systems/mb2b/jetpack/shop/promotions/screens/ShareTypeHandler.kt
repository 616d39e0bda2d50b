/*
 * Opens the all-promotions screen for a share type, using the type's value as the last path
 * segment.
 */
package daw.systems.mb2b.jetpack.shop.promotions.screens

import daw.systems.mb2b.Utilities.db.promotions.PromotionEnums.PromotionShowShareType
import daw.systems.mb2b.jetpack.core.navigation.Navigator

internal class ShareTypeHandler(
    private val navigator: Navigator,
) : (PromotionShowShareType?) -> Unit {
    override fun invoke(type: PromotionShowShareType?) {
        // A null type puts the text "null" into the route, because Kotlin string templates render
        // null that way.
        navigator.goToScreen("all_promotions/${type?.value}")
    }
}
