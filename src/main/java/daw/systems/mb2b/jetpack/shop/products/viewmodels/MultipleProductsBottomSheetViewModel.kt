/*
 * Fills a bottom sheet with the details of several products. The sheet starts with one
 * placeholder. initializeBottomSheet, a suspend function, then creates one placeholder per
 * requested id. For each id it reads the product details, the cart entry and the promotions from
 * the database, swapping a placeholder at the end for a loaded product at the front. Callers
 * observe the MutableStateFlow and may also write to it.
 */
package daw.systems.mb2b.jetpack.shop.products.viewmodels

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.toMutableStateList
import androidx.lifecycle.ViewModel
import daw.systems.mb2b.Utilities.DataHolder
import daw.systems.mb2b.Utilities.db.AppDatabase
import daw.systems.mb2b.jetpack.core.utilities.createProduct
import daw.systems.mb2b.jetpack.shop.products.models.Product
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.withContext

class MultipleProductsBottomSheetViewModel(private val database: AppDatabase) : ViewModel() {
    private val _products = MutableStateFlow<SnapshotStateList<Product>>(mutableStateListOf())
    // Writable: the sheet rewrites the list when cart events arrive.
    val products = _products

    init {
        // The single placeholder gives the sheet something to draw before initializeBottomSheet
        // runs.
        _products.value.addAll(listOf(createProduct(1)))
    }

    suspend fun initializeBottomSheet(products: List<Int?>){
        // One placeholder per requested product, replaced as the details are loaded
        val list = (1..products.size).map { createProduct(it) }.toMutableStateList()
        // A new list instance replaces the old one, so collectors of the flow receive it even if
        // the previous list was mutated in place.
        _products.value = list
        delay(300)
        try {
            withContext(Dispatchers.IO){
                products.forEach {product ->
                    if (product == null){
                        _products.value.removeLast()
                    } else {
                        val details = database.productsInterface().productDetailsRaw(DataHolder.currentContractorId, product)
                        // When no details are found, nothing is removed, so one placeholder stays
                        // in the list for that id.
                        if (details != null){
                            val cartry = database.cartsInterface().findByProductId(product)
                            // Only the first promotion returned is attached to the product.
                            val promotion = database.productPromotionsInterface().getPromotionsForProduct(product).firstOrNull()
                            // Loaded products are inserted at index 0, so they end up in reverse
                            // request order: ids [5, null, 7] give [ph1, ph2, ph3], then [P5, ph1,
                            // ph2], then [P5, ph1], then [P7, P5].
                            _products.value.removeLast()
                            _products.value.add(
                                0,
                                Product(
                                    productId = product,
                                    promotionId = promotion?.promotionId,
                                    name = details.name,
                                    price = details.price,
                                    unit = details.unit,
                                    vat = details.vat,
                                    alreadyInCart = cartry != null,
                                    amountAvailable = details.amountAvailable,
                                    code = details.code
                                )
                            )
                        }
                    }
                }
            }
        } catch (e: Exception){
            // A failure partway through stops the loop and leaves the list as it stood, with any
            // remaining placeholders.
            e.printStackTrace()
        }
    }

}
