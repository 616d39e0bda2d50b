/*
 * Deletes one cart item by its id, then calls getOrCreateCartsUuid for the given contractor.
 */
package daw.systems.mb2b.ViewModel.ShopActivity

class DeleteFromCartsAction(
    private val viewModel: ShopActivityViewModel,
    private val cartItemId: Int,
    private val contractorId: Int
) : () -> Unit {
    override fun invoke() {
        viewModel.cartsDao.delete(cartItemId)
        viewModel.getOrCreateCartsUuid(contractorId)
    }
}
