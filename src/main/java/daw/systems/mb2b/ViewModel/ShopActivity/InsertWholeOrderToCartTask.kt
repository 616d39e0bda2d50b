/*
 * Copies the products of an order into the current contractor's cart one at a time, accepting only
 * products with positive local stock. Each product becomes a new cart row, updates an existing
 * row, or is put in the list of products without stock. Added and updated products also yield a
 * SingleCartEvent built from the cart row read back afterwards. After the loop the cart is sent
 * once, the events are stored in DataHolder.cartEventFromOldActivity as one CartEvent, and
 * contractorNegotiationsResult receives the products not added together with the added and updated
 * counts.
 */
package daw.systems.mb2b.ViewModel.ShopActivity

import android.util.Log
import daw.systems.mb2b.Model.ShopActivity.OrderProduct
import daw.systems.mb2b.Utilities.DataHolder
import daw.systems.mb2b.Utilities.db.Carts
import daw.systems.mb2b.jetpack.shop.cart.models.CartEvent
import daw.systems.mb2b.jetpack.shop.cart.models.SingleCartEvent
import kotlinx.coroutines.runBlocking
import org.joda.time.DateTime
import java.util.UUID

internal class InsertWholeOrderToCartTask(
    private val orderProducts: List<OrderProduct>,
    private val viewModel: ShopActivityViewModel
) : () -> Unit {

    override fun invoke() {
        var addedCount = 0
        var updatedCount = 0
        // Every increment of this counter is paired with an add to productsWithoutStock, so it
        // always equals that list's size, and it is not part of the posted result.
        var productsWithoutStockCount = 0
        val productsWithoutStock = ArrayList<OrderProduct>()
        val cartEvents = ArrayList<SingleCartEvent>()

        orderProducts.forEach { orderProduct ->
            runBlocking {
                viewModel.getOrCreateCartsUuid(DataHolder.currentContractorId)
                val cartExists = viewModel.cartsDao.findByProductId(
                    orderProduct.productId, DataHolder.currentContractorId
                )
                val stockAmount = viewModel.productStockDao.getProductAmountRaw(
                    orderProduct.productId
                )

                // Stock that is null, zero or negative all take the without-stock branch; for
                // example, stock 0.0 sends the product to productsWithoutStock even if it is
                // already in the cart.
                if (stockAmount != null && stockAmount > 0.0) {
                    if (cartExists == null) {
                        try {
                            // For example, a cart that still has 3 rows after insertAll puts the
                            // product in productsWithoutStock, while a change from 3 to 4 counts
                            // it as added.
                            val beforeInsertSize =
                                viewModel.cartsDao.selectContractorCart(DataHolder.currentContractorId).size
                            viewModel.cartsDao.insertAll(
                                Carts(
                                    contractorId = DataHolder.currentContractorId,
                                    productId = orderProduct.productId,
                                    isBundleActive = false,
                                    uuid = UUID.randomUUID().toString(),
                                    quantity = orderProduct.quantity,
                                    unit = orderProduct.unit,
                                    createdAt = DateTime().toString(),
                                    updatedAt = DateTime().toString()
                                )
                            )
                            val afterInsertSize =
                                viewModel.cartsDao.selectContractorCart(DataHolder.currentContractorId).size
                            // An unchanged cart size means the product was not added
                            if (beforeInsertSize != afterInsertSize) {
                                viewModel.getOrCreateCartsUuid(DataHolder.currentContractorId)
                                val productFromCartEvent =
                                    viewModel.cartsDao.findProductInCartV2(
                                        productId = orderProduct.productId,
                                        contractorId = DataHolder.currentContractorId
                                    )
                                cartEvents.add(
                                    SingleCartEvent(
                                        productId = orderProduct.productId,
                                        isInCart = true,
                                        cartProduct = productFromCartEvent
                                    )
                                )
                                addedCount++
                            } else {
                                productsWithoutStockCount++
                                productsWithoutStock.add(orderProduct)
                            }
                        } catch (insertException: Exception) {
                            // An insert exception is counted the same way as missing stock, so the
                            // posted list mixes products without stock with products whose insert
                            // failed.
                            productsWithoutStockCount++
                            productsWithoutStock.add(orderProduct)
                            Log.d("mb2b:", insertException.toString())
                        }
                    } else {
                        // The update path has no before-and-after size check, so each product
                        // reaching it is counted as updated.
                        viewModel.cartsDao.updateCart(
                            orderProduct.productId,
                            DataHolder.currentContractorId,
                            orderProduct.quantity,
                            orderProduct.unit,
                            DateTime().toString()
                        )
                        viewModel.getOrCreateCartsUuid(DataHolder.currentContractorId)
                        val productFromCartEvent =
                            viewModel.cartsDao.findProductInCartV2(
                                productId = orderProduct.productId,
                                contractorId = DataHolder.currentContractorId
                            )
                        // Updated products also produce an event with isInCart = true, but they count
                        // in updatedCount.
                        cartEvents.add(
                            SingleCartEvent(
                                productId = orderProduct.productId,
                                isInCart = true,
                                cartProduct = productFromCartEvent
                            )
                        )
                        updatedCount++
                    }
                } else {
                    productsWithoutStockCount++
                    productsWithoutStock.add(orderProduct)
                }
            }
        }
        // sendCart runs once after the whole loop, and the CartEvent contains events only for
        // added or updated products, in the order of the input list.
        viewModel.sendCart()
        DataHolder.cartEventFromOldActivity = CartEvent(cartEvents)
        // The Triple is (products not added, addedCount, updatedCount); for example, 5 order
        // products with 3 new, 1 already in the cart and 1 without stock post (the one product
        // without stock, 3, 1).
        viewModel.contractorNegotiationsResult.postValue(
            Triple(productsWithoutStock, addedCount, updatedCount)
        )
    }
}
