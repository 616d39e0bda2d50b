/*
 * Submits the cart as an order and records its status locally. It first clears the saved
 * bundle-calculation flag and refreshes the cart. Each cart product then becomes an order line,
 * priced at discountedPrice when present, else price, passed through ceil with 2. The order goes
 * to sendOrderV2, and a response with a uuid is stored as a PENDING status and published.
 * onSuccess runs, and after three seconds the status is checked.
 */
package daw.systems.mb2b.jetpack.shop.cart.viewmodels

import daw.systems.mb2b.Utilities.DataHolder
import daw.systems.mb2b.Utilities.NewOrder
import daw.systems.mb2b.Utilities.NewOrderProduct
import daw.systems.mb2b.Utilities.OrderStatusType
import daw.systems.mb2b.Utilities.Requests
import daw.systems.mb2b.Utilities.ceil
import daw.systems.mb2b.Utilities.db.OrdersStatus
import daw.systems.mb2b.jetpack.core.utilities.showMessage
import kotlinx.coroutines.delay

internal suspend fun CartViewModel.sendOrder(note: String, onSuccess: () -> Unit) {
    DataHolder.bundleCalculationsSaved = false
    refreshWholeCart()
    try {
        val newProducts =
            cartProducts.value.map {
                NewOrderProduct(
                    productId = it.productId,
                    quantity = it.quantity,
                    unit = it.unit,
                    orderProductUUID = it.uuid,
                    packetId = it.productBundleId?.toInt(),
                    price = ceil((it.discountedPrice ?: it.price), 2)
                )
            }
        val order =
            NewOrder(
                products = newProducts,
                comment = note
            )
        val response = Requests.sendOrderV2(DataHolder.currentContractorId, order) // use v2
        // A failed response or a body without a uuid throws into the catch, so no local status row
        // is written.
        if (!response.isSuccessful) throw Exception("Błąd")

        val orderUuid = response.body()?.uuid ?: throw Exception("Błąd")
        val status =
            OrdersStatus(
                uuid = orderUuid,
                contractorId = DataHolder.currentContractorId,
                status = OrderStatusType.PENDING
            )
        database.ordersInterface().insertOrderStatus(status)
        orderStatus.value = status
        // onSuccess runs before the three-second wait, so the caller does not wait for the status
        // check; the catch calls it too, so the error path also gets it.
        onSuccess()
        delay(3000)
        checkOrderStatus()
    } catch (e: Exception) {
        onSuccess()
        e.printStackTrace()
        snackbarHostState.showMessage("Wystąpił błąd podczas wysyłania zamówienia")
    }
}
