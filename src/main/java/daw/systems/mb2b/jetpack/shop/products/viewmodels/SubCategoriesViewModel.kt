/*
 * Holds the subcategory list shown for one product category and navigates away from it. The list
 * starts with sample entries. initializeSubCategories waits 200 ms, then reads the category's
 * subcategory paths from the database on the IO dispatcher. It either replaces the list with
 * named, sorted entries or opens the category's product screen on the main thread.
 */
package daw.systems.mb2b.jetpack.shop.products.viewmodels

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.toMutableStateList
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import daw.systems.mb2b.Utilities.db.AppDatabase
import daw.systems.mb2b.jetpack.core.navigation.Navigator
import daw.systems.mb2b.jetpack.core.utilities.sampleSubCategories
import daw.systems.mb2b.jetpack.shop.products.models.SubCategory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class SubCategoriesViewModel(
    private val database: AppDatabase,
    private val navigator: Navigator
) : ViewModel() {
    private val subCategoriesState = MutableStateFlow(mutableStateListOf<SubCategory>())
    val subCategories = subCategoriesState.asStateFlow()

    init {
        // The sample entries stay visible until initializeSubCategories assigns the database
        // result.
        subCategoriesState.value.addAll(sampleSubCategories)
    }

    fun goToScreen(route: String) = navigator.goToScreen(route)

    fun initializeSubCategories(category: String) {
        viewModelScope.launch {
            delay(200)
            viewModelScope.launch(Dispatchers.IO) {
                val subCategories =
                    database.productCategoriesInterface()
                        .getSubCategoriesV2(category)
                        .map { path ->
                            if (path.replace("/", "").isNotBlank())
                                // The name is the text after the last slash, so "a/b/c" gives "c",
                                // and a path without a slash keeps its whole text as the name.
                                SubCategory(
                                    path.substringAfterLast("/", path),
                                    path
                                )
                            else null
                        }
                // One path that is empty or only slashes is enough to skip the list update and
                // navigate instead.
                if (subCategories.contains(null)) {
                    // open products for this category
                    viewModelScope.launch(Dispatchers.Main) {
                        navigator.goToScreen(
                            route = "category_products/" +
                                    category,
                            popUpToRoute = "categories"
                        )
                    }
                } else {
                    // Assigning a new list, rather than changing the current one, makes the
                    // StateFlow emit to collectors.
                    subCategoriesState.value = subCategories
                        .filterNotNull()
                        .sortedBy { it.name }
                        .toMutableStateList()
                }
            }
        }
    }
}
