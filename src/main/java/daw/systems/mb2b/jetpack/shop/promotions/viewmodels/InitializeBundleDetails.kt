/*
 * Loads one bundle by id into the bundle state and prepares each threshold's unit and per-product
 * conversion factors. It then loads the cart and remaining products and runs a first
 * recalculation, all under the cart mutex. A CustomException shows its own message in the
 * snackbar, while any other exception shows a fixed message.
 */
package daw.systems.mb2b.jetpack.shop.promotions.viewmodels

import daw.systems.mb2b.Utilities.db.product_bundles.ProductBundleEnums
import daw.systems.mb2b.jetpack.core.models.CustomException
import daw.systems.mb2b.jetpack.core.utilities.showSnackbarMessage
import kotlinx.coroutines.sync.withLock

suspend fun ProductBundlesViewModel.initializeBundleDetails(bundleId: Long) {
    try {
        _bundleState.value = database.productBundleInterface().getBundleById(bundleId).apply {
            this.contractorInfo = database.productBundleInterface()
                .getContractorInfoForBundle(bundle.id)
            // Only the first threshold is marked active; with no thresholds, none is.
            thresholds.firstOrNull()?.threshold?.active = true
            thresholds.forEach { thresholdData ->
                if (thresholdData.threshold.unitType == ProductBundleEnums.ThresholdUnitType.PRIMARY) {
                    // A PRIMARY threshold with no products throws here, so the apply block never
                    // completes and _bundleState keeps its previous value.
                    thresholdData.threshold.unit =
                        thresholdData.products.firstOrNull()?.unit
                            ?: throw CustomException("Błędna konfiguracja pakietu")
                }
                val conversionValues =
                    database.unitsInterface().getConversionValuesForProducts(
                        thresholdData.products.map { it.productId },
                        thresholdData.threshold.unit
                    )
                val conversionValuesForThreshold =
                    database.unitsInterface().getConversionValuesForThresholdProducts(
                        thresholdData.threshold.id
                    )
                // A product with no matching conversion row gets 1.0, so its quantities count
                // one-to-one against the threshold unit or the min/max limits.
                thresholdData.products.forEach { tpr ->
                    tpr.thresholdUnitConversionValue =
                        conversionValues.find { it?.productId == tpr.productId }?.conversionValue
                            ?: 1.0
                    tpr.minMaxUnitConversionValue =
                        conversionValuesForThreshold.find { it?.productId == tpr.productId }?.conversionValue
                            ?: 1.0
                }
            }
        }
        // Under the cart lock, so a cart update waits until this first recalculation is done.
        cartMutex.withLock {
            getCartProducts()
            getRemainingProducts()
            recalculateBundle {}
        }
    } catch (e: CustomException) {
        e.printStackTrace()
        snackbarHostState.showSnackbarMessage(e.message)
    } catch (e: Exception) {
        e.printStackTrace()
        snackbarHostState.showSnackbarMessage("Błąd pobierania detali pakietu")
    }
}
