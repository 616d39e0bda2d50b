/*
 * Shows an editor for adding one product to the cart, with quantity and unit, computed net and
 * gross totals, and an optional negotiated price with two comments. CartBottomSheet collects the
 * product, unit and threshold flows from CartBottomSheetViewModel and starts loading once. It then
 * hands everything to a Material3 modal bottom sheet on API 31 and newer, or to an animated
 * full-width Dialog below that. Both hosts share CartBottomSheetHeader and CartBottomSheetContent,
 * and all user input lives in the ViewModel's state holders, which the fields read and write
 * through lambdas. canConfirm gates the check button and keyboard confirmation, submitResult turns
 * the current state into a CartResult for onConfirm, and the host hides itself after a confirm.
 */
package daw.systems.mb2b.jetpack.shop.cart.components

import android.os.Build
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.Divider
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalMinimumInteractiveComponentEnforcement
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import daw.systems.mb2b.Utilities.db.ActiveNegotiationV3
import daw.systems.mb2b.Utilities.db.ProductDetail
import daw.systems.mb2b.Utilities.db.ProductThreshold
import daw.systems.mb2b.Utilities.db.Units
import daw.systems.mb2b.Utilities.toPrice
import daw.systems.mb2b.jetpack.core.components.CustomExposedDropdownMenuField
import daw.systems.mb2b.jetpack.core.components.CustomTextField
import daw.systems.mb2b.jetpack.core.navigation.Navigator
import daw.systems.mb2b.jetpack.core.utilities.PreferencesManager
import daw.systems.mb2b.jetpack.core.utilities.formatAmount
import daw.systems.mb2b.jetpack.core.utilities.toDoubleOrZero
import daw.systems.mb2b.jetpack.core.utilities.vatFactor
import daw.systems.mb2b.jetpack.shop.cart.models.CartResult
import daw.systems.mb2b.jetpack.shop.cart.models.NegotiationData
import daw.systems.mb2b.jetpack.shop.cart.viewmodels.CartBottomSheetViewModel
import daw.systems.mb2b.jetpack.shop.products.components.ProductImage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject

/**
 * Entry point that picks the host for the running platform and builds the shared confirm,
 * validation and select-all callbacks. isReadOnly seeds negotiation mode, and manager and
 * navigator are only passed through to the hosts.
 */
@Composable
fun CartBottomSheet(
    productId: Int?,
    onDismiss: () -> Unit,
    manager: PreferencesManager = koinInject(),
    navigator: Navigator = koinInject(),
    onConfirm: (CartResult) -> Unit,
    viewModel: CartBottomSheetViewModel = koinViewModel(),
    isReadOnly: Boolean = false,
    isApi35: Boolean = true,
    activeNegotiation: ActiveNegotiationV3? = null
) {
    // A null product id renders nothing and loads nothing. None of the state below is created for
    // it.
    if (productId == null) return

    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED. The State
    // objects themselves are passed down, so every child reads the latest product, units and
    // threshold at composition time.
    val product = viewModel.productDetailFlow.collectAsStateWithLifecycle()
    val unitsActive = viewModel.unitsFlow.collectAsStateWithLifecycle()
    val threshold = viewModel.thresholdFlow.collectAsStateWithLifecycle()
    // Negotiation mode starts on when the sheet is read-only, so the negotiation fields and the
    // struck-through original totals show at once. Header buttons flip it afterwards.
    val negotiate = remember { mutableStateOf(isReadOnly) }

    // This is keyed on Unit, so the product loads once per entry into composition. A different
    // productId arriving while the sheet is shown does not reload it.
    LaunchedEffect(Unit) {
        viewModel.initializeBottomSheet(productId, activeNegotiation)
    }

    // VERSION_CODES.S is API 31. Newer devices get the ModalBottomSheet host, and older ones get
    // the Dialog host.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        // All three lambdas close over the same negotiate state. A toggle from the header is
        // therefore seen by both canConfirm and submitResult without extra wiring.
        CartBottomSheetNew(
            productId, onDismiss, manager, navigator, onConfirm, viewModel, isReadOnly, isApi35, activeNegotiation,
            { submitResult(onConfirm, viewModel, negotiate) },
            { canConfirm(product, viewModel, negotiate, threshold) },
            { selectAllQuantity(viewModel) },
            negotiate, product, unitsActive, threshold
        )
    } else {
        CartBottomSheetLegacy(
            productId, onDismiss, manager, navigator, onConfirm, viewModel, isReadOnly, isApi35, activeNegotiation,
            { submitResult(onConfirm, viewModel, negotiate) },
            { canConfirm(product, viewModel, negotiate, threshold) },
            { selectAllQuantity(viewModel) },
            negotiate, product, unitsActive, threshold
        )
    }
}

/**
 * Dialog-based host used below API 31. It fades the sheet in after the first frame and routes
 * every close path through hideLegacyDialog, which also calls onDismiss.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CartBottomSheetLegacy(
    productId: Int,
    onDismiss: () -> Unit,
    manager: PreferencesManager,
    navigator: Navigator,
    onConfirm: (CartResult) -> Unit,
    viewModel: CartBottomSheetViewModel,
    isReadOnly: Boolean,
    isApi35: Boolean,
    activeNegotiation: ActiveNegotiationV3?,
    confirmAction: () -> Unit,
    canConfirm: () -> Boolean,
    selectAllQuantity: () -> Unit,
    isNegotiationMode: MutableState<Boolean>,
    product: State<ProductDetail>,
    unitsActive: State<List<Units>>,
    threshold: State<ProductThreshold?>,
) {
    // Starts false and is set true by the effect below. This gives AnimatedVisibility a
    // false-to-true change to run fadeIn on; an initial true would appear without the enter
    // animation.
    val showDialog = remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()
    val flightData = remember { mutableStateOf<TextFieldValue?>(null) }

    LaunchedEffect(Unit) { showDialog.value = true }

    // A back press or outside tap takes the same hide path as the close button, so onDismiss runs
    // on every close.
    Dialog(
        onDismissRequest = {
            hideLegacyDialog(
                scope,
                showDialog,
                onDismiss,
                flightData
            )
        },
        properties = DialogProperties(usePlatformDefaultWidth = false)
    ) {
        AnimatedVisibility(visible = showDialog.value, enter = fadeIn(), exit = fadeOut()) {
            Surface(shape = MaterialTheme.shapes.large) {
                Column {
                    // Header callbacks in order are close, toggle negotiation mode, confirm and
                    // close, and the delete button, which here only switches negotiation mode off.
                    CartBottomSheetHeader(
                        isApi35,
                        { hideLegacyDialog(scope, showDialog, onDismiss, flightData) },
                        viewModel,
                        activeNegotiation,
                        { isNegotiationMode.value = !isNegotiationMode.value },
                        {
                            // The confirm is not rechecked here because the header disables its
                            // check button whenever canConfirm() is false.
                            confirmAction()
                            hideLegacyDialog(scope, showDialog, onDismiss, flightData)
                        },
                        { isNegotiationMode.value = false },
                        canConfirm,
                        product
                    )
                    // Binds the content to the ViewModel. negotiationReason is backed by
                    // orderCommentState, showImage is on, and image clicks do nothing. The price
                    // field's Done confirms without closing, while the quantity field's Done
                    // confirms and closes.
                    CartBottomSheetContent(
                        productId,
                        product.value,
                        unitsActive.value,
                        isApi35,
                        { isNegotiationMode.value },
                        isReadOnly,
                        threshold.value,
                        { viewModel.negotiationCommentState },
                        { viewModel.quantityState },
                        { viewModel.unitState },
                        { viewModel.priceState },
                        { viewModel.orderCommentState },
                        { if (canConfirm()) confirmAction() },
                        { requester ->
                            requester.requestFocus()
                            // Selecting all after focusing means the first typed digit replaces
                            // the preloaded quantity instead of appending to it.
                            selectAllQuantity()
                        },
                        true,
                        {},
                        {
                            // The keyboard path does its own check because the quantity field's
                            // Done action can fire with stale state. The dialog closes only when
                            // the confirm actually ran.
                            if (canConfirm()) {
                                confirmAction()
                                hideLegacyDialog(scope, showDialog, onDismiss, flightData)
                            }
                        },
                        canConfirm,
                        selectAllQuantity
                    )
                }
            }
        }
    }
}


/**
 * Modal bottom sheet host used on API 31 and newer. Closing animates the sheet through
 * hideNewDialog, and onDismiss comes from the sheet state's value-change callback.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CartBottomSheetNew(
    productId: Int,
    onDismiss: () -> Unit,
    manager: PreferencesManager,
    navigator: Navigator,
    onConfirm: (CartResult) -> Unit,
    viewModel: CartBottomSheetViewModel,
    isReadOnly: Boolean,
    isApi35: Boolean,
    activeNegotiation: ActiveNegotiationV3?,
    confirmAction: () -> Unit,
    canConfirm: () -> Boolean,
    selectAllQuantity: () -> Unit,
    isNegotiationMode: MutableState<Boolean>,
    product: State<ProductDetail>,
    unitsActive: State<List<Units>>,
    threshold: State<ProductThreshold?>,
) {
    val scope = rememberCoroutineScope()
    val flightData = remember { mutableStateOf<TextFieldValue?>(null) }
    // skipPartiallyExpanded opens the sheet fully. Any proposed change to Hidden calls onDismiss,
    // and returning true never blocks the change. This callback is the only place in this host
    // that calls onDismiss.
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true,
        confirmValueChange = { value ->
            if (value == SheetValue.Hidden) onDismiss()
            true
        }
    )

    // Outside taps and back presses only start the hide animation. dragHandle = null removes the
    // default grab bar above the header.
    ModalBottomSheet(
        onDismissRequest = {
            hideNewDialog(sheetState, scope)
        },
        sheetState = sheetState,
        dragHandle = null
    ) {
        // Same header wiring as the legacy host, except that closing animates the sheet instead of
        // toggling a visibility flag.
        CartBottomSheetHeader(
            isApi35,
            { hideNewDialog(sheetState, scope) },
            viewModel,
            activeNegotiation,
            { isNegotiationMode.value = !isNegotiationMode.value },
            {
                confirmAction()
                hideNewDialog(sheetState, scope)
            },
            { isNegotiationMode.value = false },
            canConfirm,
            product
        )
        // Same content wiring as the legacy host, with negotiationReason backed by
        // orderCommentState.
        CartBottomSheetContent(
            productId,
            product.value,
            unitsActive.value,
            isApi35,
            { isNegotiationMode.value },
            isReadOnly,
            threshold.value,
            { viewModel.negotiationCommentState },
            { viewModel.quantityState },
            { viewModel.unitState },
            { viewModel.priceState },
            { viewModel.orderCommentState },
            { if (canConfirm()) confirmAction() },
            { requester ->
                requester.requestFocus()
                selectAllQuantity()
            },
            true,
            {},
            {
                // Keyboard confirm rechecks canConfirm and hides the sheet only when the confirm
                // ran.
                if (canConfirm()) {
                    confirmAction()
                    hideNewDialog(sheetState, scope)
                }
            },
            canConfirm,
            selectAllQuantity
        )
    }
}

/**
 * Body shared by both hosts: product header, computed totals, quantity and unit inputs, and the
 * collapsible negotiation fields. Input state arrives as lambdas returning the ViewModel's
 * MutableState holders, so every read and write goes straight to the ViewModel.
 */
@Composable
fun CartBottomSheetContent(
    productId: Int,
    product: ProductDetail,
    units: List<Units>,
    isApi35: Boolean,
    isNegotiationMode: () -> Boolean,
    isReadOnly: Boolean,
    threshold: ProductThreshold?,
    negotiationComment: () -> MutableState<String>,
    quantity: () -> MutableState<TextFieldValue>,
    unit: () -> MutableState<Units?>,
    negotiatedPrice: () -> MutableState<TextFieldValue>,
    negotiationReason: () -> MutableState<String>,
    onPriceDone: () -> Unit,
    onFocusRequested: (FocusRequester) -> Unit,
    showImage: Boolean,
    onImageClick: () -> Unit,
    onConfirm: () -> Unit,
    canConfirm: () -> Boolean,
    selectAllQuantity: () -> Unit
) {
    // The controller can be null when no software keyboard is available, hence the safe calls
    // where it is used.
    val keyboard = LocalSoftwareKeyboardController.current
    val firstItemFocusRequester = remember { FocusRequester() }

    // Runs once per entry into composition. When editable, it focuses the quantity field through
    // onFocusRequested, which also selects its text, then raises the keyboard. Read-only sheets
    // skip both steps.
    LaunchedEffect(Unit) {
        if (!isReadOnly) {
            onFocusRequested(firstItemFocusRequester)
            keyboard?.show()
        }
    }

    Column(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .padding(bottom = 24.dp)
    ) {
        ProductBasicInfo(productId, product, showImage, onImageClick)
        // The trailing lambda is evaluated on each composition. For example, price text "" parses
        // to 0.0 and shows the list price, while "8.5" shows 8.5.
        ProductDetailedInfo(product, isApi35, unit, quantity, isNegotiationMode) {
            // falls back to the list price until a negotiated price is entered
            negotiatedPrice().value.text.toDoubleOrZero().takeIf { it > 0.0 } ?: product.price
        }
        // The shared focus requester lets the unit dropdown send focus back to the quantity field
        // after a selection.
        AmountUnitEditFields(
            firstItemFocusRequester,
            quantity,
            units,
            unit,
            onConfirm,
            canConfirm,
            selectAllQuantity
        )
        // Visibility is passed as a lambda so the fields expand and collapse whenever negotiation
        // mode flips.
        NegotiationEditFields(
            isNegotiationMode,
            threshold,
            negotiationComment,
            negotiatedPrice,
            keyboard,
            negotiationReason,
            onPriceDone,
            product,
            isReadOnly
        )

        // Extra bottom space so the last field is not flush with the sheet or dialog edge.
        Spacer(modifier = Modifier.height(48.dp))

    }
}

/**
 * Title bar with close, optional delete, negotiation toggle and confirm buttons around the product
 * name.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CartBottomSheetHeader(
    isApi35: Boolean,
    onCancelAction: () -> Unit,
    viewModel: CartBottomSheetViewModel,
    activeNegotiation: ActiveNegotiationV3?,
    onToggleAction: () -> Unit,
    onConfirmAction: () -> Unit,
    onDeleteAction: () -> Unit,
    canConfirm: () -> Boolean,
    product: State<ProductDetail>,
) {
    Box(
        modifier = Modifier.fillMaxWidth()
    ) {
        Column(
            modifier = Modifier
                .padding(top = 4.dp)
                .fillMaxWidth()
        ) {
            // Turning minimum interactive size enforcement off stops each IconButton from being
            // padded out to the 48dp touch target, which keeps the bar compact.
            CompositionLocalProvider(LocalMinimumInteractiveComponentEnforcement provides false) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    IconButton(onClick = onCancelAction) {
                        Icon(Icons.Default.Close, contentDescription = null)
                    }
                    // weight(1f) gives the name all space the buttons leave, and a long name is
                    // cut to one line with an ellipsis.
                    Text(
                        modifier = Modifier.weight(1f),
                        text = "${product.value.name}",
                        style = MaterialTheme.typography.titleSmall,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                    // The delete button appears only when an activeNegotiation was passed in.
                    if (activeNegotiation != null) {
                        IconButton(onClick = onDeleteAction) {
                            Icon(Icons.Default.Delete, contentDescription = null)
                        }
                    }
                    IconButton(onClick = onToggleAction) {
                        Icon(Icons.Default.Edit, contentDescription = null)
                    }
                    // canConfirm() is read during composition, so the button re-enables as soon as
                    // the quantity, unit, price or mode state it reads changes.
                    IconButton(onClick = onConfirmAction, enabled = canConfirm()) {
                        Icon(Icons.Default.Check, contentDescription = null)
                    }
                }
            }
            Divider(modifier = Modifier.padding(horizontal = 16.dp))
        }
    }
}

/**
 * Collapsible block for the negotiated price, a comment and a second text that fills the order
 * comment state. Values live in the caller's state holders, so collapsing and reopening keeps what
 * was typed.
 */
@Composable
fun NegotiationEditFields(
    isVisible: () -> Boolean,
    threshold: ProductThreshold?,
    negotiationComment: () -> MutableState<String>,
    negotiatedPrice: () -> MutableState<TextFieldValue>,
    keyboard: SoftwareKeyboardController?,
    negotiationReason: () -> MutableState<String>,
    onConfirm: () -> Unit,
    product: ProductDetail,
    isReadOnly: Boolean
) {
    // Enter expands over 300 ms while fading in over 400 ms. Exit shrinks over 300 ms and fades
    // out over 200 ms, so the text disappears before the space closes.
    AnimatedVisibility(
        visible = isVisible(),
        enter =
            expandVertically(animationSpec = tween(300)) +
                    fadeIn(animationSpec = tween(400)),
        exit =
            shrinkVertically(animationSpec = tween(300)) +
                    fadeOut(animationSpec = tween(200))
    ) {
        Column() {
            Text(
                modifier = Modifier.padding(top = 8.dp),
                text = "Cena negocjowana",
                style = MaterialTheme.typography.labelMedium
            )
            // The price field has no enabled flag, unlike the two text fields below, which follow
            // isReadOnly. Next uses the default focus move because KeyboardActions() sets no
            // handler.
            CustomTextField(
                modifier = Modifier.fillMaxWidth(),
                value = negotiatedPrice().value,
                onValueChange = { negotiatedPrice().value = it },
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Decimal,
                    imeAction = ImeAction.Next
                ),
                keyboardActions = KeyboardActions(),
                singleLine = true
            )
            OutlinedTextField(
                modifier = Modifier.fillMaxWidth(),
                value = negotiationComment().value,
                onValueChange = { negotiationComment().value = it },
                enabled = !isReadOnly,
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next)
            )
            // Done hides the keyboard first, then calls onConfirm, which in both hosts confirms
            // only when canConfirm passes and leaves the sheet open.
            OutlinedTextField(
                modifier = Modifier.fillMaxWidth(),
                value = negotiationReason().value,
                onValueChange = { negotiationReason().value = it },
                enabled = !isReadOnly,
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                keyboardActions = KeyboardActions(onDone = {
                    keyboard?.hide()
                    onConfirm()
                })
            )
        }
    }
}

/**
 * Quantity input, unit picker and a table of every unit with its conversion value, plus an error
 * line that re-derives from the quantity text on each composition.
 */
@Composable
fun AmountUnitEditFields(
    firstItemFocusRequester: FocusRequester,
    quantity: () -> MutableState<TextFieldValue>,
    units: List<Units>,
    unit: () -> MutableState<Units?>,
    onConfirm: () -> Unit,
    canConfirm: () -> Boolean,
    selectAllQuantity: () -> Unit,
) {
    Column {
        var text = quantity.invoke().value
        var isError: String =
            if (text.text.isBlank()) "Podana ilość towaru jest nieprawidłowa"
            else if (text.text.toDoubleOrZero() == 0.0) "Ilość zamawianego towaru nie może być równa 0"
            else ""
        // The Text stays in the layout even when the message is empty, so the fields below keep
        // the same position as errors appear and clear.
        Text(
            modifier = Modifier.padding(top = 4.dp),
            text = isError,
            style = MaterialTheme.typography.bodySmall.copy(
                color = MaterialTheme.colorScheme.error,
            )
        )

        Row(
            modifier = Modifier.padding(top = 4.dp),
            verticalAlignment = Alignment.Bottom
        ) {
            // The IME action is Done only while canConfirm() passes, otherwise None. onConfirm
            // still goes through the host's own check.
            CustomTextField(
                modifier = Modifier
                    .height(42.dp)
                    .width(96.dp)
                    .focusRequester(firstItemFocusRequester),
                value = quantity.invoke().value,
                onValueChange = { quantity.invoke().value = it },
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Decimal,
                    imeAction = if (canConfirm.invoke()) ImeAction.Done else ImeAction.None
                ),
                keyboardActions = KeyboardActions(
                    onDone = {
                        onConfirm.invoke()
                    }
                ),
                textAlign = TextAlign.Center,
                singleLine = true
            )
            // With no unit selected the dropdown shows an empty value.
            val unitText = unit.invoke().value?.name ?: ""
            val unitsText = units.map { it.name }

            // A selection maps back by name with firstOrNull, so duplicate names resolve to the
            // first match and an unmatched name sets the unit to null. Focus then returns to the
            // quantity field with its text selected.
            CustomExposedDropdownMenuField(
                modifier = Modifier
                    .height(42.dp)
                    .widthIn(min = 80.dp),
                value = unitText,
                dropdownItems = unitsText,
                contentPadding = PaddingValues(start = 12.dp, end = 4.dp),
                outerPadding = PaddingValues(start = 8.dp),
                onValueChange = { selected ->
                    unit.invoke().value = units.firstOrNull { it.name == selected }
                    firstItemFocusRequester.requestFocus()
                    selectAllQuantity.invoke()
                },
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Decimal,
                    imeAction = if (canConfirm.invoke()) ImeAction.Done else ImeAction.None
                ),
                keyboardActions = KeyboardActions(
                    onDone = {
                        onConfirm.invoke()
                    }
                )
            )
            // Reference table beside the inputs, with one column of unit names and one of
            // conversion values, rendered in the same order as units.
            Row(
                modifier = Modifier
                    .padding(start = 8.dp)
                    .weight(1f)
                    .border(
                        1.dp,
                        MaterialTheme.colorScheme.outline.copy(
                            alpha = 0.4f
                        ),
                        MaterialTheme.shapes.small
                    )
                    .padding(8.dp)
            ) {
                Column(modifier = Modifier.weight(1f)) {
                    Text(
                        text = "Jednostka",
                        style = MaterialTheme.typography.labelMedium.copy(fontWeight = FontWeight.Bold)
                    )

                    // The lambda parameter shadows the outer unit provider, so inside this loop
                    // unit is a Units entry.
                    units.forEach { unit ->
                        Text(
                            text = unit.name,
                            style = MaterialTheme.typography.labelMedium,
                        )
                    }
                }
                Column(modifier = Modifier.weight(0.7f)) {
                    Text(
                        text = "Ilość",
                        style = MaterialTheme.typography.labelMedium.copy(fontWeight = FontWeight.Bold)
                    )
                    // Values go through formatAmount, so they appear in the same amount format
                    // used elsewhere in the app.
                    units.forEach {
                        Text(
                            text = it.conversionValue.formatAmount(),
                            style = MaterialTheme.typography.labelMedium
                        )
                    }
                }
            }
        }
    }
}

/**
 * Product summary: optional clickable image, code and name, EAN, net list price per base unit, and
 * VAT rate.
 */
@Composable
fun ProductBasicInfo(
    productId: Int,
    it: ProductDetail,
    showImage: Boolean,
    onImageClick: () -> Unit
) {
    Row(modifier = Modifier
        .padding(top = 4.dp)
        .padding(vertical = 8.dp)
        .fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        // The image keeps a square 64dp box. The start padding of the text column below is dropped
        // when the image is hidden.
        if (showImage) ProductImage(
            modifier = Modifier
                .height(64.dp)
                .aspectRatio(1f)
                .clickable(onClick = onImageClick),
            productId = productId
        )
        Column(modifier = Modifier.padding(start = if (showImage) 8.dp else 0.dp)) {
            Text(
                text = "[${it.code}] ${it.name}",
                style = MaterialTheme.typography.titleSmall,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )

            Text(
                text = "Kod EAN:  ${it.ean}",
                style = MaterialTheme.typography.labelMedium,
                modifier = Modifier.padding(top = 2.dp)
            )

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 2.dp),
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                // The list price is formatted with toPrice and followed by the product's base
                // unit.
                Text(
                    text = "Cena netto:  ${(it.price).toPrice()} zł/${it.unit}",
                    style = MaterialTheme.typography.labelMedium
                )

                // A null VAT rate is shown as 0%.
                Text(
                    text = "VAT:  ${it.vat ?: 0}%",
                    style = MaterialTheme.typography.labelMedium
                )
            }
        }
    }
}

/**
 * Computes and shows the quantity in base units, plus net and gross totals at both the list price
 * and the negotiated price. Which total comes first and which originals are struck through depend
 * on isApi35 and negotiation mode.
 */
@Composable
fun ProductDetailedInfo(
    it: ProductDetail,
    isApi35: Boolean,
    unit: () -> MutableState<Units?>,
    quantity: () -> MutableState<TextFieldValue>,
    isNegotiationMode: () -> Boolean,
    negotiatedUnitPrice: () -> Double
) {
    // The description row appears only when the product has a note.
    if (it.note != null) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 2.dp),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            Text(text = "Opis:", style = MaterialTheme.typography.labelMedium)
            Text(text = it.note, style = MaterialTheme.typography.labelMedium)
        }
    }

    // quantity converted to the product's base unit
    val amount = (unit().value?.conversionValue ?: 0.0) * quantity().value.text.toDoubleOrZero()
    // The selected unit's conversion value times the typed quantity. For example, conversion 12
    // and quantity "3" give 36 base units, and with no unit selected the amount is 0.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 2.dp),
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        // The left side echoes the typed quantity and unit name, falling back to "###" when no
        // unit is chosen. The right side shows the base-unit amount.
        Text(
            text = "${quantity().value.text.toDoubleOrZero().toPrice()} ${unit().value?.name ?: "###"}:",
            style = MaterialTheme.typography.labelMedium,
        )
        Text(
            text = "${amount.toPrice()} ${it.unit}",
            style = MaterialTheme.typography.labelMedium,
        )
    }

    // For example, a list price of 10 and an amount of 36 give a net of 360, and a negotiated
    // price of 8 gives 288. Gross values multiply each net value by vatFactor of the product's
    // VAT.
    val netValue = it.price * amount
    val negotiatedNetValue = amount * negotiatedUnitPrice()
    val grossValue = netValue * it.vat.vatFactor()
    val negotiatedGrossValue = negotiatedNetValue * it.vat.vatFactor()

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 2.dp),
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        // With isApi35 the first row is net and the second is gross; otherwise the order swaps.
        // Both rows pick their values with the same flag, so the labels and figures stay paired.
        Text(
            text = if (isApi35) "Netto:" else "Brutto:",
            style = MaterialTheme.typography.labelMedium,
        )
        Row {
            // original value is struck through while a negotiated price is shown
            Text(
                modifier = Modifier.padding(end = 4.dp),
                text = if (isNegotiationMode()) "${(if (isApi35) netValue else grossValue).toPrice()} zł" else "",
                style = MaterialTheme.typography.labelMedium.copy(textDecoration = TextDecoration.LineThrough),
            )
            // While negotiating, the plain figure is the negotiated total and the struck-through
            // text before it is the list-price total. Outside negotiation the struck text is
            // empty.
            val negotiating = isNegotiationMode()
            Text(
                text = "${
                    (if (isApi35) {
                        if (negotiating) negotiatedNetValue else netValue
                    } else {
                        if (negotiating) negotiatedGrossValue else grossValue
                    }).toPrice()
                } zł",
                style = MaterialTheme.typography.labelMedium,
            )
        }
    }
    // Second row, mirroring the first with the other of net and gross.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 2.dp),
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        Text(
            text = if (isApi35) "Brutto:" else "Netto:",
            style = MaterialTheme.typography.labelMedium
        )
        Row {
            Text(
                modifier = Modifier.padding(end = 4.dp),
                text = if (isNegotiationMode()) "${(if (isApi35) grossValue else netValue).toPrice()} zł" else "",
                style = MaterialTheme.typography.labelMedium.copy(textDecoration = TextDecoration.LineThrough),
            )
            // Same choice as the first row with net and gross swapped, so the two rows never show
            // the same kind of total.
            val negotiating = isNegotiationMode()
            Text(
                text = "${
                    (if (isApi35) {
                        if (negotiating) negotiatedGrossValue else grossValue
                    } else {
                        if (negotiating) negotiatedNetValue else netValue
                    }).toPrice()
                } zł",
                style = MaterialTheme.typography.labelMedium
            )
        }
    }
}



/**
 * Builds the cart result from the ViewModel's current state and passes it to onConfirm without
 * closing anything; the hosts hide themselves afterwards. NegotiationData is attached only in
 * negotiation mode, with the price, the negotiation comment and the order comment.
 */
fun submitResult(onConfirm: (CartResult) -> Unit, viewModel: CartBottomSheetViewModel, negotiationEntrance: MutableState<Boolean>) {
    val result = CartResult(
        viewModel.productDetailFlow.value.productId,
        viewModel.quantityState.value.text.toDoubleOrZero(),
        viewModel.unitState.value,
        if (negotiationEntrance.value) NegotiationData(
            viewModel.priceState.value.text.toDoubleOrZero(),
            viewModel.negotiationCommentState.value,
            viewModel.orderCommentState.value
        ) else null
    )
    onConfirm(result)
}

/**
 * Confirmation needs stock above zero and a quantity above zero. It also needs the ViewModel's
 * isQuantityValid check to pass, and a price above zero while negotiating. A missing threshold is passed
 * to it as 0.0.
 */
fun canConfirm(
    product: State<ProductDetail>,
    viewModel: CartBottomSheetViewModel,
    negotiationEntrance: MutableState<Boolean>,
    threshold: State<ProductThreshold?>
): Boolean {
    // Nothing can be confirmed for a product with no stock, whatever the inputs.
    val availableState = product.value.amountAvailable > 0.0
    if (!availableState) return false

    val negotiate = negotiationEntrance.value
    val amount = viewModel.quantityState.value.text.toDoubleOrZero()
    val price = viewModel.priceState.value.text.toDoubleOrZero()
    val selectedUnit = viewModel.unitState.value
    val thresholdValue = threshold.value?.threshold ?: 0.0

    val isValidAmount = amount > 0.0

    // Short-circuiting means isQuantityValid runs only for a positive amount. For example,
    // negotiating with price text "" yields 0.0 and fails even when the quantity is valid.
    return isValidAmount &&
            CartBottomSheetViewModel.isQuantityValid(negotiate, amount, selectedUnit, thresholdValue) &&
            (!negotiate || price > 0.0)
}



/**
 * Closes the legacy dialog inside a coroutine on the composable's scope. It clears the visibility
 * flag for the fade-out, calls onDismiss, then clears the stored text value.
 */
fun hideLegacyDialog(
    scope: CoroutineScope,
    showDialog: MutableState<Boolean>,
    onDismiss: () -> Unit,
    flightData: MutableState<TextFieldValue?>
) {
    scope.launch {

        showDialog.value = false
        onDismiss()
        flightData.value = null
    }
}

/**
 * Starts the sheet's hide animation. Because it runs on the composable's scope, the animation is
 * cancelled if the sheet leaves composition first.
 */
@OptIn(ExperimentalMaterial3Api::class)
fun hideNewDialog(
    sheetState: SheetState,
    scope: CoroutineScope
) {
    scope.launch { sheetState.hide() }
}

/**
 * Selects the whole quantity text so the next keystroke replaces it. Empty text gives the range 0
 * to 0, a plain cursor.
 */
fun selectAllQuantity(viewModel: CartBottomSheetViewModel) {
    viewModel.quantityState.value = viewModel.quantityState.value.copy(
        selection = TextRange(0, viewModel.quantityState.value.text.length)
    )
}
