/*
 * Updates a brochure's stored version and emits true. Any exception is printed and emitted as
 * false, so collectors always get exactly one value.
 */
package daw.systems.mb2b.ViewModel.ShopActivity

import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<Boolean>.updateBrochureVersionAndEmit(
    viewModel: ShopActivityViewModel,
    brochureId: Int,
    version: Int,
) {
    try {
        viewModel.brochuresDao.updateBrochureVersion(
            brochureId = brochureId,
            version = version,
        )
        this.emit(true)
    } catch (e: Exception) {
        e.printStackTrace()
        this.emit(false)
    }
}
