/*
 * Reads the stored order status for the current contractor into orderStatus and calls
 * checkOrderStatus only when it is PENDING. Any other or missing status still overwrites
 * orderStatus. Any exception is printed and reported in a snackbar instead of propagating.
 */
package daw.systems.mb2b.jetpack.shop.cart.viewmodels

import daw.systems.mb2b.Utilities.DataHolder
import daw.systems.mb2b.Utilities.OrderStatusType
import daw.systems.mb2b.jetpack.core.utilities.showSnackbar

internal suspend fun CartViewModel.checkIfOrderIsProcessing() {
    try {
        orderStatus.value = database.ordersInterface().getOrderStatus(DataHolder.currentContractorId)
        if(orderStatus.value?.status == OrderStatusType.PENDING) {
            checkOrderStatus()
        }
    } catch (e: Exception) {
        e.printStackTrace()
        snackbarHostState.showSnackbar("Błąd sprawdzania statusu zamówień")
    }
}
