package daw.systems.mb2b.jetpack.shop.core.navigation

import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.updateChangedFlags

// Restarts ShopNavigationScreenContent with the captured arguments when its scope recomposes.
internal class ShopNavigationScreenContentLambda(val onBackClick: () -> Unit, val content: (Composer, Int) -> Unit, val uiState: State<ShopNavigationUiState>, val onTabSelected: (Int) -> Unit, val bottomBar: (Composer, Int) -> Unit, val onCartClick: () -> Unit, val onSearchClick: () -> Unit, val onProfileClick: () -> Unit, val onOrdersClick: () -> Unit, val onRetry: () -> Unit, val onItemSelected: (Int) -> Unit, val onPageChanged: (Int) -> Unit, val onRefresh: () -> Unit, val changedFlags: Int, val defaultFlags: Int) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        // Setting bit 1 marks the restarted call as forced, so it re-runs instead of skipping on
        // unchanged arguments. The changed flags pass through updateChangedFlags before reuse, the
        // default mask goes on as it is, and uiState is read again on restart.
        ShopNavigationScreenContent(onBackClick, content, uiState, onTabSelected, bottomBar, onCartClick, onSearchClick, onProfileClick, onOrdersClick, onRetry, onItemSelected, onPageChanged, onRefresh, composer, updateChangedFlags(changedFlags or 1), defaultFlags)
    }
}
