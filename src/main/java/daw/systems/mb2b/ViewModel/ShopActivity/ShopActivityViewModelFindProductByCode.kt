/*
 * Returns a lambda that appends the product matching each code, in order, to the caller's list and
 * posts that list as a success to productByCodeResult.
 */
package daw.systems.mb2b.ViewModel.ShopActivity

import daw.systems.mb2b.Utilities.GroupIds
import daw.systems.mb2b.Utilities.db.BareProduct

fun ShopActivityViewModelFindProductByCode(
    groupIds: List<GroupIds>,
    viewModel: ShopActivityViewModel,
    products: ArrayList<BareProduct>,
): () -> Unit {
    return {
        val data = viewModel.productByCodeResult
        // Stops at the first code without a matching product.
        for (groupId in groupIds) {
            val product =
                viewModel.productsDao.findByCode(groupId.str) ?: break
            products.add(product)
        }
        // A success is posted even when nothing matched; codes A, unknown, C yield only A's
        // product.
        data.postValue(Result.success(products))
    }
}
