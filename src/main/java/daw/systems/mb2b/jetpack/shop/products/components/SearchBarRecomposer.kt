/*
 * Restart callback that calls CustomSearchBar again with the arguments captured from an earlier
 * call, using the composer it is handed.
 */
package daw.systems.mb2b.jetpack.shop.products.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

private class SearchBarRecomposer(
    private val modifier: Modifier,
    private val placeholder: String,
    private val query: String,
    private val onQueryChange: (String) -> Unit,
    private val onClear: () -> Unit,
    private val onSearch: () -> Unit,
    private val onDismiss: () -> Unit,
    private val onTagRemove: (Int) -> Unit,
    private val changedFlags: Int,
    private val defaultFlags: Int
) : (Composer, Int) -> Unit {
    @Composable
    override fun invoke(composer: Composer, ignored: Int) {
        CustomSearchBar(
            modifier,
            placeholder,
            query,
            onQueryChange,
            onClear,
            onSearch,
            onDismiss,
            onTagRemove,
            composer,
            updateChangedFlags(changedFlags or 1),
            defaultFlags
        )
    }
}
