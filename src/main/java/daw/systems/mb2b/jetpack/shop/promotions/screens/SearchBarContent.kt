/*
 * Wraps the shared search bar so it can be used as animated-visibility content, starting from the
 * current query and forwarding each edit.
 */
package daw.systems.mb2b.jetpack.shop.promotions.screens

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable

import daw.systems.mb2b.jetpack.shop.products.components.CustomSearchBar

internal class SearchBarContent(
  private val searchQuery: String,
  private val onSearchQueryChanged: (String) -> Unit,
) {
  @Composable
  operator fun invoke(
    scope: AnimatedVisibilityScope,
  ) {
    val searchQuery = this.searchQuery
    val onSearchQueryChanged = this.onSearchQueryChanged

    CustomSearchBar(
      placeholder = "Wyszukaj promocje...",
      initialText = searchQuery,
      onTextChanged = { onSearchQueryChanged(it.orEmpty()) },
    )
  }
}
