/*
 * Shows the sub-categories of one category as a titled, scrollable list and turns taps into
 * navigation routes. SubCategoriesScreen asks the view model to load the category's
 * sub-categories, collects the resulting list as lifecycle-aware state and passes it to
 * SubCategoriesScreenContent, which draws a header, a divider and one item per sub-category. A tap
 * builds a route from the item's full name and passes it to the view model's goToScreen.
 */
package daw.systems.mb2b.jetpack.shop.products.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import daw.systems.mb2b.jetpack.shop.products.components.SubCategoryItem
import daw.systems.mb2b.jetpack.shop.products.models.SubCategory
import daw.systems.mb2b.jetpack.shop.products.viewmodels.SubCategoriesViewModel
import org.koin.androidx.compose.koinViewModel

/**
 * The view model defaults to the one Koin provides, so callers normally pass only the category.
 */
@Composable
fun SubCategoriesScreen(
    category: String,
    model: SubCategoriesViewModel = koinViewModel(),
) {

    // Keyed on Unit, the load runs once when the screen enters composition; a different category
    // passed to the same composition would not trigger a reload.
    LaunchedEffect(Unit) { model.initializeSubCategories(category) }

    val state by model.subCategories.collectAsStateWithLifecycle()

    SubCategoriesScreenContent(
        // No title when there are no sub-categories or all of them are unnamed
        title = when (state.all { category -> category.name.isBlank() }) {
            true -> ""
            false -> category
        },
        getItems = { state },
        onClick = model::goToScreen
    )
}

/**
 * Holds no state of its own; the list, title and click handling all come from its parameters.
 */
@Composable
fun SubCategoriesScreenContent(
    title: String,
    getItems: () -> List<SubCategory>,
    onClick: (String) -> Unit,
) {

    Column(
        modifier = Modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // An empty title still keeps the 16dp vertical padding around the text.
        Text(
            text = title,
            modifier = Modifier.padding(vertical = 16.dp),
            style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.Bold),
        )

        HorizontalDivider(modifier = Modifier.padding(horizontal = 8.dp))

        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            state = rememberLazyListState(),
            contentPadding = PaddingValues(8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            val list = getItems()
            // No keys are given, so items are identified by position in the list.
            items(list) { item ->
                SubCategoryItem(
                    modifier = Modifier.fillMaxWidth(),
                    subCategory = item.name,
                    onClick = {
                        onClick(
                            "category_products/" + item.fullName
                        )
                    }
                )
            }
        }
    }

}
