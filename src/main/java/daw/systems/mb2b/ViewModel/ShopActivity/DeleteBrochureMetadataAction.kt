/*
 * A suspending action that clears one brochure's stored metadata; exceptions are printed and
 * swallowed, so the caller sees no failure.
 */
package daw.systems.mb2b.ViewModel.ShopActivity

class DeleteBrochureMetadataAction(
    private val brochureId: Int,
    private val viewModel: ShopActivityViewModel,
) {
    suspend operator fun invoke() {
        try {
            viewModel.brochuresDao.clearMetadata(brochureId = brochureId)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
