/*
 * Holds the same arguments as CartBottomSheetLambda and makes the same CartBottomSheet call when
 * invoked, as a separate () -> Unit type.
 */
package daw.systems.mb2b.jetpack.shop.cart.components

import daw.systems.mb2b.Utilities.db.ActiveNegotiationV3
import daw.systems.mb2b.jetpack.core.navigation.Navigator
import daw.systems.mb2b.jetpack.core.utilities.PreferencesManager
import daw.systems.mb2b.jetpack.shop.cart.viewmodels.CartBottomSheetViewModel

class CartBottomSheetLambdaAgain(
    private val quantity: Int?,
    private val onDismiss: () -> Unit,
    private val preferences: PreferencesManager,
    private val navigator: Navigator,
    private val onNavigate: (String) -> Unit,
    private val viewModel: CartBottomSheetViewModel,
    private val isReadOnly: Boolean,
    private val isLoading: Boolean,
    private val negotiation: ActiveNegotiationV3?
) : () -> Unit {
    override fun invoke() {
        // quantity and negotiation may both be null here, while CartBottomSheetNegotiationEffect
        // asserts quantity non-null. The Boolean flags are fixed at construction, so new values
        // need a new instance.
        CartBottomSheet(
            quantity = quantity,
            onDismiss = onDismiss,
            preferences = preferences,
            navigator = navigator,
            onNavigate = onNavigate,
            viewModel = viewModel,
            isReadOnly = isReadOnly,
            isLoading = isLoading,
            negotiation = negotiation
        )
    }
}
