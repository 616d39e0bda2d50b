/*
 * Draws the negotiation panel as the content of an AnimatedVisibility scope: an optional threshold
 * block, then price, comment and shipping-note text fields in one column. All editable state comes
 * through provider lambdas. Each read calls the provider again, and each edit writes back through
 * PriceChangeHandler, CommentStateSetter or ShippingNoteStateSetter. One remembered FocusRequester
 * is tied to the price field, which can be focused once when the panel enters composition. The
 * Next actions on the price and comment fields move focus through the current focus manager.
 */
package daw.systems.mb2b.jetpack.shop.cart.components

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import daw.systems.mb2b.Utilities.db.ProductDetail
import daw.systems.mb2b.Utilities.db.ProductThreshold
import daw.systems.mb2b.jetpack.core.components.CustomLabeledTextField
import daw.systems.mb2b.jetpack.core.components.CustomLabeledTextField
import daw.systems.mb2b.jetpack.core.theme.textColor
import daw.systems.mb2b.jetpack.core.utilities.AppendVisualTransformation
import daw.systems.mb2b.jetpack.core.utilities.round2
import daw.systems.mb2b.jetpack.core.utilities.toDoubleValue

/** Content of the negotiation fields panel (threshold, price, comment, shipping note). */
internal class NegotiationEditFieldsContent(
    private val requestFocus: Boolean,
    private val threshold: ProductThreshold?,
    private val priceState: () -> MutableState<TextFieldValue>,
    private val quantityValidState: () -> Boolean,
    private val commentState: () -> MutableState<String>,
    private val shippingNoteState: () -> MutableState<String>,
    private val keyboardController: SoftwareKeyboardController?,
    private val detail: ProductDetail,
) : @Composable AnimatedVisibilityScope.() -> Unit {
    @Composable
    override fun invoke(visibilityScope: AnimatedVisibilityScope) {
        // remember keeps one FocusRequester across recompositions, so the instance attached to the
        // price field's modifier is the same one the effect below asks for focus.
        val focusRequester = remember { FocusRequester() }
        // Read from the composition local and handed to FocusNextAction and
        // FocusNextFromCommentAction, which run on the Next key of the price and comment fields.
        val focusManager = LocalFocusManager.current

        // The key Unit never changes, so this runs once each time the content enters composition,
        // not on every recomposition. The request targets the price field through focusRequester.
        LaunchedEffect(Unit) {
            if (requestFocus) focusRequester.requestFocus()
        }

        // Children are placed top to bottom: the threshold block appears only when getThreshold()
        // is non-null and greater than 0, and the price, comment and shipping-note fields are
        // always shown.
        Column {
            // Validation message and threshold, shown when a positive threshold is set
            if (threshold?.getThreshold() != null && threshold.getThreshold()!! > 0) {
                // The checks run in order, so a zero price wins. For example, price text
                // converting to 0.0 together with an invalid quantity shows only the price
                // message. When neither check fails, the message is an empty string.
                val errorMessage = when {
                    priceState().value.text.toDoubleValue() == 0.0 -> "Proponowana cena nie może być równa 0"
                    // quantityValidState is called on every composition, so the message follows
                    // the latest quantity validity without being stored here.
                    !quantityValidState() -> "Ilość towaru nie spełnia wymagań progu negocjacyjnego"
                    else -> ""
                }

                // This Text is composed whenever the threshold block is shown, even when the
                // message is empty, so its vertical padding is always kept.
                Text(
                    text = errorMessage,
                    modifier = Modifier.padding(vertical = 8.dp),
                    style = MaterialTheme.typography.n.copy(
                        color = MaterialTheme.colorScheme.j
                    )
                )

                // SpaceBetween pushes the label to the start edge and the threshold value to the
                // end edge of the full-width row.
                Row(
                    modifier = Modifier
                        .padding(vertical = 8.dp)
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween
                ) {
                    Text(
                        text = "Próg negocjacyjny:",
                        style = MaterialTheme.typography.k.copy(
                            color = textColor
                        )
                    )
                    // The non-null assertion relies on the enclosing check that getThreshold() is
                    // non-null and positive. The value is passed through round2 and followed by
                    // the unit from getUnit().
                    Text(
                        text = "${threshold.getThreshold()!!.round2()} ${threshold.getUnit()}",
                        style = MaterialTheme.typography.k
                    )
                }
            }

            // Negotiated price field
            CustomLabeledTextField(
                modifier = Modifier
                    .padding(top = 4.dp)
                    .fillMaxWidth()
                    .focusRequester(focusRequester = focusRequester),
                value = priceState().value,
                onValueChange = PriceChangeHandler(priceState, detail),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal, imeAction = ImeAction.Next),
                keyboardActions = KeyboardActions(onNext = FocusNextAction(focusManager)),
                singleLine = true,
                label = "Proponowana cena (netto)",
                visualTransformation = AppendVisualTransformation(" zł")
            )

            // Comment field
            CustomLabeledTextField(
                modifier = Modifier
                    .padding(top = 16.dp)
                    .fillMaxWidth(),
                value = commentState().value,
                onValueChange = remember(commentState) { CommentStateSetter(commentState) },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text, imeAction = ImeAction.Next),
                keyboardActions = KeyboardActions(onNext = FocusNextFromCommentAction(focusManager)),
                singleLine = true,
                placeholder = "Komentarz dla kupca"
            )

            // Shipping note field; hides the keyboard on Done
            CustomLabeledTextField(
                modifier = Modifier
                    .padding(top = 16.dp)
                    .fillMaxWidth(),
                value = shippingNoteState().value,
                onValueChange = remember(shippingNoteState) { ShippingNoteStateSetter(shippingNoteState) },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text, imeAction = ImeAction.Next),
                keyboardActions = KeyboardActions(
                    onDone = remember(keyboardController) { HideKeyboardAction(keyboardController) }
                ),
                singleLine = true,
                placeholder = "Komentarz do wysyłki"
            )
        }
    }
}
