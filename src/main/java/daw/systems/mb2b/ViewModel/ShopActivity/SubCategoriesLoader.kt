/*
 * Builds the list of direct subcategories under categoryPath. It asks productCategoriesDao for
 * paths under categoryPath plus a slash, takes the segment one level below, then removes
 * duplicates and sorts the names alphabetically. Each name is looked up in categoryImagesDao, and
 * unknown names get priority 0 with no subcategory flag. The list is posted to
 * subCategoriesWithPriorityData sorted from highest priority to lowest.
 */
package daw.systems.mb2b.ViewModel.ShopActivity

import daw.systems.mb2b.Utilities.db.CategoryWithPriority

internal class SubCategoriesLoader (
    private val viewModel: ShopActivityViewModel,
    private val categoryPath: String
): () -> Unit {
    override operator fun invoke() {
        val data = mutableListOf<CategoryWithPriority>()
        // The number of '/' in the prefix is the index of the next path level
        StringBuilder().let {
            // Example: for "Tools/Saws" the prefix is "Tools/Saws/", which has 2 slashes. So the
            // path "Tools/Saws/Hand/Small" yields index 2, which is "Hand".
            it.append(categoryPath).append("/").toString()
                .let { s -> Pair(s, s.count { ch -> ch == '/' }) }
        }.let { it_ ->
            viewModel.productCategoriesDao.getSubCategories(it_.first)
                .map { dto -> dto.categoryName }
                .map { categoryName ->
                    categoryName.split("/").let {
                        // A path with fewer segments than that index maps to "", which the filter
                        // below drops.
                        if(it.size < it_.second) ""
                        else it[it_.second]
                    }
                }
                .filter { it.isNotEmpty() }
                .toSet().sorted()
                .forEach {
                    // A stored row is used as it is, including its own hasSubcategory value.
                    viewModel.categoryImagesDao.getCategoryByName(it)
                        .let { item ->
                            if(item == null) {
                                if(it.isNotEmpty())
                                    CategoryWithPriority(
                                        name = it,
                                        priority = 0,
                                        hasSubcategory = false,
                                        data = null
                                    )
                                else null
                            }
                            else item
                        }
                        ?.let { f -> data.add(f) }
                }
        }

        // The sort is stable and runs after the alphabetical sort, so names with equal priority
        // stay in alphabetical order.
        viewModel.subCategoriesWithPriorityData.postValue(data
            .sortedByDescending { it.priority }
        )
    }
}
