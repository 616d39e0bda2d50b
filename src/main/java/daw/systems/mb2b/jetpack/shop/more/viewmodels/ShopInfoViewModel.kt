/*
 * Loads the current contractor's record from the local AppDatabase and then that contractor's
 * balance from the network. Both values are exposed as nullable StateFlows that stay null until
 * their step succeeds. A single IO coroutine started in init runs the two steps in order, after a
 * 100 ms delay. Errors in either step are only printed and never shown to the user.
 */
package daw.systems.mb2b.jetpack.shop.more.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import daw.systems.mb2b.Utilities.Balance
import daw.systems.mb2b.Utilities.DataHolder
import daw.systems.mb2b.Utilities.Requests
import daw.systems.mb2b.Utilities.db.AppDatabase
import daw.systems.mb2b.Utilities.db.Contractors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class ShopInfoViewModel(private val appDatabase: AppDatabase) : ViewModel() {

    private val contractorState = MutableStateFlow<Contractors?>(null)
    val contractor = contractorState.asStateFlow()

    /**
     * Stays null on a failed or non-success request; a successful response with a null body also
     * leaves it null.
     */
    private val balanceState = MutableStateFlow<Balance?>(null)
    val balance = balanceState.asStateFlow()

    init {
        viewModelScope.launch(Dispatchers.IO) {
            delay(100)
            try {
                contractorState.value = appDatabase.contractorsInterface()
                    .findByIdV2(DataHolder.currentContractorId)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Runs after the database lookup whether or not that lookup threw, so the balance is
            // fetched even without a contractor record.
            getBalance()
        }
    }

    private suspend fun getBalance() {
        try {
            val response = Requests.getContractorBalance(
                gidNumber = DataHolder.currentContractorId
            )
            // A non-success response leaves the balance unchanged, which is null here because this
            // is the only call.
            if (response.isSuccessful)
                balanceState.value = response.body()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
