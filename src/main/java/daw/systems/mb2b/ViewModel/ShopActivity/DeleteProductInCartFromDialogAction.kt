/*
 * A suspending action for the cart dialog that deletes a product from the cart table, calls
 * getOrCreateCartsUuid, then calls removeCartEntry for that product and contractor.
 */
package daw.systems.mb2b.ViewModel.ShopActivity

class DeleteProductInCartFromDialogAction(
    private val viewModel: ShopActivityViewModel,
    private val productId: Int,
    private val contractorId: Int
) {
    suspend operator fun invoke() {
        viewModel.cartsDao.deleteProductFromCartDialog(productId)
        viewModel.getOrCreateCartsUuid(contractorId)
        viewModel.removeCartEntry(productId, contractorId)
    }
}
