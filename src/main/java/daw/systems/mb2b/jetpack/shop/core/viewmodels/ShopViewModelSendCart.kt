/*
 * Builds the current contractor's cart from the local database and sends it with
 * Requests.updateCart, reporting the outcome through the view model's shared isBusy flag and
 * infoDialogState. Each stored cart row becomes a CartEntryV2, and each row tied to a bundle costs
 * two more database lookups to fill in that bundle's status. The showProgress flag decides whether
 * the user sees the busy state and a result dialog. Failures are caught and printed either way.
 */
package daw.systems.mb2b.jetpack.shop.core.viewmodels

import daw.systems.mb2b.Utilities.CartEntriesV2
import daw.systems.mb2b.Utilities.CartEntryV2
import daw.systems.mb2b.Utilities.DataHolder
import daw.systems.mb2b.Utilities.Requests
import daw.systems.mb2b.Utilities.db.product_bundles.ProductBundleEnums
import daw.systems.mb2b.jetpack.core.components.InfoDialogType
import java.math.BigDecimal

internal suspend fun ShopViewModel.sendCartCoroutine(
    showProgress: Boolean
) {
    try {
        // The busy flag and both dialogs depend on showProgress, so a silent save gives the user
        // no feedback at all.
        if (showProgress) isBusy.value = true
        // An exception anywhere while building the entries, such as a failed lookup or conversion,
        // jumps to the catch, so nothing is sent.
        val cartEntries = database.cartsInterface()
            .selectContractorCart(DataHolder.currentContractorId).map {
                CartEntryV2(
                    productId = it.productId,
                    quantity = BigDecimal(it.quantity),
                    unit = it.unit,
                    packetId = it.productBundleId?.toInt(),
                    // A bundle counts as active only when its contractor info says so
                    isPacketActive = it.productBundleId?.let { bundleId ->
                        database.productBundleInterface().getBundleById(bundleId)
                            .let { bundle ->
                                bundle.contractorInfo = database.productBundleInterface()
                                    .getContractorInfoForBundle(bundle.bundle.id)
                                // The elvis binds tighter than ==, so a row with no bundle, or a
                                // null status, falls back to INACTIVE and compares false; only a
                                // stored ACTIVE status gives true.
                                bundle.contractorInfo?.status
                            }
                    } ?: ProductBundleEnums.BundleStatus.INACTIVE == ProductBundleEnums.BundleStatus.ACTIVE,
                    createdAt = null,
                    updatedAt = null
                )
            }
        CartEntriesV2(cartEntries).let { entries ->
            Requests.updateCart(DataHolder.currentContractorId, entries)
            if (showProgress) infoDialogState.apply {
                type.value = InfoDialogType.Confirmation
                title.value = "Potwierdzenie"
                text.value = "Koszyk został poprawnie zapisany na serwerze"
                visibilityState.value = true
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
        if (showProgress) infoDialogState.apply {
            type.value = InfoDialogType.Error
            title.value = "Błąd"
            text.value = "Nie udało się zapisać koszyka na serwerze"
            visibilityState.value = true
        }
    }
    // This runs after both success and a caught failure, so the busy flag is cleared either way.
    isBusy.value = false
}
