/*
 * Publishes the product categories for the UI as a state list. It starts with bundled sample
 * categories and, after a short pause, swaps in the categories read from the database, sorted by
 * descending priority.
 */
package daw.systems.mb2b.jetpack.shop.products.viewmodels

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.toMutableStateList
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import daw.systems.mb2b.Utilities.db.AppDatabase
import daw.systems.mb2b.jetpack.core.utilities.sampleCategories
import daw.systems.mb2b.jetpack.shop.products.models.Category
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class CategoriesViewModel(private val database: AppDatabase) : ViewModel() {
    private val _categoryList = MutableStateFlow<SnapshotStateList<Category>>(mutableStateListOf())
    val categories = _categoryList.asStateFlow()

    init {
        // Sample categories are shown at once, so the screen has content before the database query
        // finishes.
        _categoryList.value.addAll(sampleCategories)
        viewModelScope.launch {
            delay(200)
            // The query runs on the IO dispatcher inside viewModelScope, so it is cancelled if the
            // ViewModel is cleared before the 200 ms delay or the read ends.
            viewModelScope.launch(Dispatchers.IO) {
                val list = database.categoryImagesInterface().getCategories().sortedByDescending { it.priority }.toMutableStateList()
                // Assigning a new list, rather than mutating the current one, makes the StateFlow
                // emit to its collectors.
                _categoryList.value = list
            }
        }
    }
}
