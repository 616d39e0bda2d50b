/*
 * Refreshes negotiatedProductsCount from the locally stored negotiations for the current
 * contractor.
 */
package daw.systems.mb2b.jetpack.shop.core.viewmodels

import daw.systems.mb2b.Utilities.DataHolder

internal suspend fun ShopViewModel.updateProductsBeingNegotiatedCountCoroutine() {
    try {
        // Counts only the negotiations still waiting to be sent; a null result becomes 0, and an
        // exception leaves the previous count untouched.
        negotiatedProductsCount.value = database.negotiationsV2Interface().getAllToSendNegotiationsV2(DataHolder.currentContractorId)?.size ?: 0
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
