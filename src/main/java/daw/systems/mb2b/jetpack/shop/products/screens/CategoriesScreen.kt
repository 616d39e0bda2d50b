/*
 * Shows product categories as a three-column grid and turns a tap on one into navigation to that
 * category's sub-categories screen. CategoriesScreen collects the view model's category list and
 * passes it, with the navigator's goToScreen, to CategoriesScreenContent, which lays out one
 * CategoryItem per category.
 */
package daw.systems.mb2b.jetpack.shop.products.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import daw.systems.mb2b.jetpack.core.navigation.Navigator
import daw.systems.mb2b.jetpack.shop.products.components.CategoryItem
import daw.systems.mb2b.jetpack.shop.products.models.Category
import daw.systems.mb2b.jetpack.shop.products.viewmodels.CategoriesViewModel
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject

@Composable
fun CategoriesScreen(
  viewModel: CategoriesViewModel = koinViewModel(),
  navigator: Navigator = koinInject(),
) {
  // The value updates only while the lifecycle is at least started, and each new list triggers
  // recomposition.
  val categories: List<Category> by viewModel.categories.collectAsStateWithLifecycle()

  // The lambda returns the collected list, so the grid reads the state only when its item builder
  // runs.
  CategoriesScreenContent(
    loadCategories = { categories },
    onCategoryClick = navigator::goToScreen
  )
}

/**
 * Takes no view model or navigator, so any list supplier and click handler can drive it.
 */
@Composable
fun CategoriesScreenContent(
  loadCategories: () -> List<Category>,
  onCategoryClick: (String) -> Unit,
) = LazyVerticalGrid(
  state = rememberLazyGridState(),
  columns = GridCells.Fixed(3),
  modifier = Modifier.fillMaxSize(),
  contentPadding = PaddingValues(8.dp),
  verticalArrangement = Arrangement.spacedBy(12.dp),
  horizontalArrangement = Arrangement.spacedBy(12.dp),
) {
  // Items are keyed by position, and an empty list leaves the grid empty.
  items(loadCategories()) {
    // The route appends the category name as it stands, so a category named Shoes navigates to
    // sub_categories/Shoes.
    CategoryItem(
      category = it,
      modifier = Modifier.aspectRatio(0.8f),
      onClick = { onCategoryClick("sub_categories/${it.name}") }
    )
  }
}
