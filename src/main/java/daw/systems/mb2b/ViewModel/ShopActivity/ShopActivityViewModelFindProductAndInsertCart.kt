/*
 * Returns a lambda that goes through the codes in order and, for each matching product, adds it to
 * the cart of the contractor currently held in DataHolder. A product with no cart row gets a new
 * row with quantity 1.0, and a product that already has one gets its quantity raised by 1. Each
 * matched product's name is appended to the caller's list, and the whole list is posted to
 * insertedCartProductNames once the loop ends.
 */
package daw.systems.mb2b.ViewModel.ShopActivity

import android.util.Log
import daw.systems.mb2b.Utilities.DataHolder
import daw.systems.mb2b.Utilities.GroupIds
import daw.systems.mb2b.Utilities.db.Carts

fun ShopActivityViewModelFindProductAndInsertCart(
    groupIds: List<GroupIds>,
    viewModel: ShopActivityViewModel,
    products: ArrayList<String>,
): () -> Unit {
    return {
        val nul = null
        val data = viewModel.insertedCartProductNames
        // Skips codes without a matching product.
        for (groupId in groupIds) {
            val product = viewModel.productsDao.findByCode(groupId.str) ?: continue
            val productId = product.id
            val contractorId = DataHolder.currentContractorId
            val cartForProduct = viewModel.cartsDao.findByProductId(productId, contractorId)

            if (cartForProduct == nul) {
                // Units "kg" and "kg." keep the default unit; any other product uses suggestedUnit
                // when set. For example, default "pcs" with suggested "box" gives "box".
                if (listOf("kg", "kg.").contains(product.defaultUnit)) {
                    viewModel.cartsDao.insertAll(
                        Carts(
                            0,
                            DataHolder.currentContractorId,
                            product.id,
                            nul,
                            false,
                            java.util.UUID.randomUUID().toString(),
                            1.0,
                            product.defaultUnit,
                            org.joda.time.DateTime().toString(),
                            org.joda.time.DateTime().toString()
                        )
                    )
                } else {
                    viewModel.cartsDao.insertAll(
                        Carts(
                            0,
                            DataHolder.currentContractorId,
                            product.id,
                            nul,
                            false,
                            java.util.UUID.randomUUID().toString(),
                            1.0,
                            product.suggestedUnit ?: product.defaultUnit,
                            org.joda.time.DateTime().toString(),
                            org.joda.time.DateTime().toString()
                        )
                    )
                }
                // Called after every insert and every update, so it runs once for each matched
                // code.
                viewModel.getOrCreateCartsUuid(DataHolder.currentContractorId)
                Log.d("mb2b:", "Bazinga 2")
            } else {
                // Keeps the stored unit and refreshes the timestamp. If a code appears twice in
                // one batch, the first pass inserts 1.0 and the second finds that row and raises
                // it to 2.0.
                viewModel.cartsDao.updateCart(
                    product.id,
                    DataHolder.currentContractorId,
                    cartForProduct.quantity + 1,
                    cartForProduct.unit,
                    org.joda.time.DateTime().toString()
                )
                viewModel.getOrCreateCartsUuid(DataHolder.currentContractorId)
                Log.d("mb2b:", "Bazinga 3")
            }
            // Added for new and existing rows alike, so a repeated code adds its name once per
            // occurrence.
            products.add(product.name)
        }
        // Posts the caller's own list, including any names it already held; postValue allows this
        // to run off the main thread.
        data.postValue(products)
    }
}
