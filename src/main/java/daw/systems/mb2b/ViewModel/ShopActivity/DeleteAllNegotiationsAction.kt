/*
 * Deletes the realization rows of every unsent negotiation and then the negotiations themselves,
 * and reports true or false through the Boolean callback.
 */
package daw.systems.mb2b.ViewModel.ShopActivity

import android.database.sqlite.SQLiteConstraintException
import android.util.Log

class DeleteAllNegotiationsAction(
    private val viewModel: ShopActivityViewModel,
    private val callback: (Boolean) -> Unit
) : () -> Unit {
    override fun invoke() {
        try {
            val allUnsent = viewModel.negotiationsV2Dao.getUnsentNegotiationIds()

            // Realizations are removed before the negotiations they belong to, using the same
            // unsent id list.
            viewModel.negotiationRealizationDao.deleteAll(allUnsent)
            Log.d("NegotiationsDebug", "Deleted all negotiation realization")

            viewModel.negotiationsV2Dao.deleteAll(allUnsent)
            Log.d("NegotiationsDebug", "Deleted all negotiations")

            callback(true)
        } catch (e: SQLiteConstraintException) {
            e.printStackTrace()
            callback(false)
        }
    }
}
