/*
 * Passes each search text change straight to the view model's editSearch, with no filtering or
 * delay.
 */
package daw.systems.mb2b.jetpack.shop.promotions.screens

import daw.systems.mb2b.jetpack.shop.promotions.viewmodels.PromotionsViewModel

internal class SearchQueryHandler(private val viewModel: PromotionsViewModel) : (String) -> Unit {
    override fun invoke(query: String) {
        viewModel.editSearch(query)
    }
}
