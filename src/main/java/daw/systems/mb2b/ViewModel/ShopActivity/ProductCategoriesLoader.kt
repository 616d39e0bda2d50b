/*
 * Builds the top-level category list for the shop. Each stored category path is reduced to its
 * first and last segments, and one entry is kept per top-level name. Each entry is looked up in
 * categoryImagesDao to get its priority and data. Both DAO queries run synchronously on the
 * caller's thread, and the result is posted to categoriesWithPriorityData sorted from highest
 * priority to lowest.
 */
package daw.systems.mb2b.ViewModel.ShopActivity

import daw.systems.mb2b.Utilities.db.CategoryWithPriority

internal class ProductCategoriesLoader(
    private val viewModel: ShopActivityViewModel
): () -> Unit {
    override fun invoke() {
        val data = mutableListOf<CategoryWithPriority>()
        // Example: "Tools/Saws" and "Tools" become ("Tools","Saws") and ("Tools",""). The Tools
        // group keeps the first pair with a non-empty second part, so Tools has subcategories.
        // "A/B/C" gives ("A","C"), and the second part is only checked for emptiness. "Tools/"
        // splits into ["Tools",""], so it counts as having no subcategory.
        viewModel.productCategoriesDao.getAll()
            .map { it.categoryName }
            .map { item ->
                item.split("/").let {
                    when {
                        it.isEmpty() -> Pair("", "")
                        it.size == 1 -> Pair(it.first(), "")
                        else -> Pair(it.first(), it.last())
                    }
                }
            }
            .filter { it.first.isNotEmpty() }
            .groupBy { it.first }
            .map { (_, pairs) -> pairs.firstOrNull { p -> p.second.isNotEmpty() } ?: pairs.first() }
            .forEach { pair ->
                viewModel.categoryImagesDao.getCategoryByName(pair.first).let {
                    // A category with no stored row gets priority 0. It has subcategories when its
                    // path has more than one level.
                    if(it == null) {
                        pair.first.let { name -> when {
                                name.isNotEmpty() && pair.second.isNotEmpty() -> CategoryWithPriority(
                                    name = name,
                                    priority = 0,
                                    hasSubcategory = true,
                                    data = null
                                )
                                name.isNotEmpty() -> CategoryWithPriority(
                                    name = name,
                                    priority = 0,
                                    hasSubcategory = false,
                                    data = null
                                )
                                else -> null
                            }
                        }?.let { it1 -> data.add(it1) }
                    }
                    else {
                        // A stored row keeps its priority and data. Only hasSubcategory is taken from
                        // the path.
                        data.add(
                            if(pair.second.isNotEmpty()) CategoryWithPriority(
                                name = it.name,
                                priority = it.priority,
                                hasSubcategory = true,
                                data = it.data
                            )
                            else CategoryWithPriority(
                                name = it.name,
                                priority = it.priority,
                                hasSubcategory = false,
                                data = it.data
                            )
                        )
                    }
                }
            }

        // groupBy keeps first-appearance order from the DAO list, and the sort is stable, so
        // categories with equal priority stay in that order.
        viewModel.categoriesWithPriorityData.postValue(data
            .sortedByDescending { it1 -> it1.priority }
        )
    }
}
