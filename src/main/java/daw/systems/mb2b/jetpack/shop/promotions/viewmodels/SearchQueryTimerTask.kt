/*
 * A timer task that stores the query on the view model when it fires. It then launches
 * searchBundles in viewModelScope on the Default dispatcher, so the search runs off the timer
 * thread.
 */
package daw.systems.mb2b.jetpack.shop.promotions.viewmodels

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.TimerTask

class SearchQueryTimerTask(
    private val viewModel: ProductBundlesViewModel,
    private val query: String,
    private val onComplete: () -> Unit
) : TimerTask() {
    override fun run() {
        viewModel.searchQuery = query
        viewModel.viewModelScope.launch(Dispatchers.Default) {
            viewModel.searchBundles(query = query) { onComplete() }
        }
    }
}
