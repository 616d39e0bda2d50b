/*
 * Renders one cart bottom-sheet list item. On each pass it either skips to the group end or builds
 * the callbacks the content needs and calls CartBottomSheetContent with them. The selection
 * provider and the quantity result action are cached in two consecutive remembered slots, so the
 * two rememberedValue reads must keep this order. The confirm and hide actions are rebuilt on
 * every pass and share the same scope, dialog flag, hide callback and result flag.
 */
package daw.systems.mb2b.jetpack.shop.cart.components

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Composer.Companion.Empty
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import daw.systems.mb2b.Utilities.db.ActiveNegotiationV3
import daw.systems.mb2b.jetpack.shop.cart.models.CartResult
import daw.systems.mb2b.jetpack.shop.cart.viewmodels.CartBottomSheetViewModel
import kotlinx.coroutines.CoroutineScope

internal class CartBottomSheetLegacyItem(
    private val selected: Boolean,
    private val selectedState: MutableState<Boolean>,
    private val index: Int,
    private val model: CartBottomSheetViewModel,
    private val negotiation: ActiveNegotiationV3,
    private val onQuantityChange: (CartResult) -> Unit,
    private val quantity: Int,
    private val flags: Int,
    private val onDismiss: () -> Boolean,
    private val sheetState: State<Boolean>,
    private val onConfirmRequest: () -> Unit,
    private val scope: CoroutineScope,
    private val dialogState: MutableState<Boolean>,
    private val onHideRequest: () -> Unit,
    private val resultState: MutableState<Boolean>
) : Function3<LazyItemScope, Composer, Int, Any> {
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(
        listScope: LazyItemScope,
        composer: Composer,
        changed: Int
    ): Any {
        // The body is skipped only when the changed bits masked with 0x51 equal exactly 0x10 and
        // the composer allows skipping. For example, changed = 0x10 while skipping skips the body,
        // whereas changed = 0x11 masks to 0x11 and recomposes.
        if ((changed and 0x51) != 0x10 || !composer.skipping) {
            val selectedChanged = composer.changed(selectedState)
            var selectedProvider = composer.rememberedValue()
            // Empty marks a slot that was never filled, so the provider is built on first
            // composition and again whenever a different selectedState object arrives.
            if (selectedChanged || selectedProvider == Empty) {
                selectedProvider = SelectedStateProvider(selectedState)
                composer.updateRememberedValue(selectedProvider)
            }
            // It is not remembered, so every recomposition creates a new instance.
            val confirmAction = ItemConfirmAction(
                isValid = onDismiss,
                onConfirm = onConfirmRequest,
                scope = scope,
                visible = dialogState,
                onHide = onHideRequest,
                result = resultState
            )
            val resultChanged = composer.changed(onQuantityChange)
            // The infix or evaluates both changed calls, so each one records its value; a new
            // quantity or a new callback rebuilds the action.
            val quantityChanged = composer.changed(quantity as Any) or resultChanged
            var resultAction = composer.rememberedValue()
            if (quantityChanged || resultAction == Empty) {
                resultAction = ThresholdResultAction(quantity, onQuantityChange)
                composer.updateRememberedValue(resultAction)
            }
            // Like confirmAction, this is built fresh on each pass with the same dialog flag, hide
            // callback and result flag.
            val hideAction = HideDialogAction(scope, dialogState, onHideRequest, resultState)
            // Change flags forwarded to the content, built from the caller's flags
            val stableFlags = (flags shr 15 and 0x1C00) or
                ((flags shr 21 and 0xE) or 0x200 or (ActiveNegotiationV3.`$stable` shl 9))
            // The last argument merges stableFlags with index bits. For index = 2, 2 shl 12 =
            // 0x2000 is masked by 0xE000000 to 0, and 2 shl 18 = 0x80000 survives the 0x380000
            // mask, so 0x80000 is added.
            CartBottomSheetContent(
                selected,
                selectedProvider as () -> MutableState<Boolean>,
                model,
                negotiation,
                confirmAction,
                resultAction as () -> Unit,
                onDismiss,
                hideAction,
                sheetState,
                composer,
                (index shl 12 and 0xE000000) or (stableFlags or (index shl 18 and 0x380000))
            )
        } else {
            composer.skipToGroupEnd()
        }
        // Unit is returned because the Any-typed Function3 signature requires a value.
        return Unit
    }
}
