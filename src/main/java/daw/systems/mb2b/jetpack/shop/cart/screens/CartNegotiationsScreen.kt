/*
 * Shows the cart's negotiations that are still waiting to be sent, and sends, edits or removes
 * them on request. CartNegotiationsScreen collects the negotiation list from
 * CartNegotiationsViewModel, owns the loading and confirmation dialogs, and passes plain callbacks
 * to CartNegotiationsScreenContent, which draws the list, the bottom sheet and the send-all
 * button. User actions travel back up through those callbacks. Sending goes through the
 * confirmation dialog before it reaches sendNegotiations. After a send or a delete finishes, the
 * activity-scoped ShopViewModel is told to refresh its count of products being negotiated.
 */
package daw.systems.mb2b.jetpack.shop.cart.screens

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Send
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.FloatingActionButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import daw.systems.mb2b.Utilities.db.ActiveNegotiationV3
import daw.systems.mb2b.jetpack.core.components.BasicInfoDialogWithText
import daw.systems.mb2b.jetpack.core.components.CustomSnackbar
import daw.systems.mb2b.jetpack.core.components.InfoDialogType
import daw.systems.mb2b.jetpack.core.components.LoadingDialog
import daw.systems.mb2b.jetpack.core.theme.AppRippleConfiguration
import daw.systems.mb2b.jetpack.core.utilities.LazyKey
import daw.systems.mb2b.jetpack.core.utilities.PreferencesManager
import daw.systems.mb2b.jetpack.core.utilities.findActivity
import daw.systems.mb2b.jetpack.shop.cart.components.CartBottomSheet
import daw.systems.mb2b.jetpack.shop.cart.models.CartResult
import daw.systems.mb2b.jetpack.shop.cart.viewmodels.CartNegotiationsViewModel
import daw.systems.mb2b.jetpack.shop.core.viewmodels.ShopViewModel
import daw.systems.mb2b.jetpack.shop.negotiations.components.NegotiationItem
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject

/**
 * The ShopViewModel is resolved against the hosting activity, so this screen shares the same
 * instance as other screens in that activity. CartNegotiationsViewModel is scoped to the current
 * owner.
 */
@Composable
fun CartNegotiationsScreen(
    manager: PreferencesManager = koinInject(),
    model: ShopViewModel = koinViewModel(viewModelStoreOwner = LocalContext.current.findActivity()),
    negotiationsModel: CartNegotiationsViewModel = koinViewModel()
) {
    // The lifecycle-aware collection stops reading the flow while the screen is below STARTED, and
    // resumes when it returns.
    val items by negotiationsModel.negotiations.collectAsStateWithLifecycle()
    // Set to true only when a confirmed send starts, and cleared by the send's completion
    // callback.
    var loadingState by remember { mutableStateOf(false) }
    LoadingDialog(loadingState, "Trwa wysyłanie negocjacji...")

    // The dialog takes the MutableState itself through visibilityState, so it is kept as a state
    // object rather than delegated with by.
    val confirmationDialogState = remember { mutableStateOf(false) }
    var confirmationDialogMessage by remember { mutableStateOf("") }
    // Holds the action for the current request. Each onConfirm call replaces it with a lambda that
    // captures that request's list. It starts as a no-op until the first request.
    var confirmationDialogOnConfirm: () -> Unit by remember { mutableStateOf({}) }
    BasicInfoDialogWithText(
        visibilityState = confirmationDialogState,
        title = { "Potwierdzenie" },
        text = { confirmationDialogMessage },
        type = InfoDialogType.Warning,
        onConfirm = confirmationDialogOnConfirm,
        confirmLabel = "Tak",
        dismissLabel = "Nie"
    )

    // The item list is passed as a lambda, so the state is read inside the child where the lambda
    // is called, not here. onSelect rebuilds an ActiveNegotiationV3 from the edited CartResult. It
    // keeps the original identity, product and user fields, and takes the amount, unit name,
    // suggested price and comments from the sheet. Missing comments become empty strings.
    CartNegotiationsScreenContent(
        itemsProvider = { items },
        snackbarHost = { CustomSnackbar(snackbarHostState = negotiationsModel.snackbarHostState) },
        isSelectable = manager.isSelectionEnabled(),
        isHighlighted = manager.isHighlightEnabled(),
        onConfirm = { negotiationsToSend ->
            confirmationDialogOnConfirm = {
                confirmationDialogState.value = false
                loadingState = true
                negotiationsModel.sendNegotiations(negotiationsToSend) {
                    // Refreshes the shared negotiated-products count before the loading dialog is
                    // hidden. This runs only from the send's completion callback.
                    model.updateProductsBeingNegotiatedCount()
                    loadingState = false
                }
            }
            confirmationDialogMessage = if (negotiationsToSend.size == 1) {
                "Czy na pewno chcesz przesłać tą negocjację?"
            } else {
                "Czy na pewno chcesz przesłać wszystkie negocjacje?"
            }
            confirmationDialogState.value = true
        },
        onSelect = { negotiation, cartResult ->
            val negotiationData = cartResult.negotiationData
            negotiationsModel.editNegotiation(
                ActiveNegotiationV3(
                    negotiation.negotiationId,
                    negotiation.negotiationResult,
                    negotiationData?.orderComment ?: "",
                    negotiationData?.merchantComment ?: "",
                    negotiation.createdAt,
                    negotiation.updatedAt,
                    negotiation.code,
                    negotiation.orderId,
                    cartResult.amount,
                    negotiation.originalPrice,
                    negotiationData!!.suggestedPrice,
                    cartResult.unit!!.name,
                    negotiation.productName,
                    negotiation.productId,
                    negotiation.tax,
                    negotiation.userName,
                    negotiation.userSurname,
                    negotiation.userTransactionUUID,
                    negotiation.conversionValue
                )
            )
        },
        onRemove = {
            negotiationsModel.deleteNegotiation(it) { model.updateProductsBeingNegotiatedCount() }
        }
    )
}

/**
 * Stateless apart from list scroll state and bottom-sheet selection. All data comes from
 * itemsProvider and all actions leave through the three callbacks, so the caller decides what
 * sending, editing and removing do.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CartNegotiationsScreenContent(
    itemsProvider: () -> List<ActiveNegotiationV3>,
    snackbarHost: @Composable () -> Unit,
    isSelectable: Boolean,
    isHighlighted: Boolean,
    onConfirm: (List<ActiveNegotiationV3>) -> Unit,
    onSelect: (ActiveNegotiationV3, CartResult) -> Unit,
    onRemove: (ActiveNegotiationV3) -> Unit,
) {
    val listState = rememberLazyListState()
    // Controls whether the bottom sheet is shown. It is set together with selectedState when an
    // item is tapped.
    var reductionDialogState by remember { mutableStateOf(false) }
    // Not cleared when the sheet is dismissed. It is only overwritten by the next tap.
    var selectedState: ActiveNegotiationV3? by remember { mutableStateOf(null) }
    // The zero contentWindowInsets means the Scaffold adds no system-bar padding. The fixed 54dp
    // top padding is the only top offset applied here.
    Scaffold(
        modifier = Modifier.padding(top = 54.dp),
        snackbarHost = snackbarHost,
        contentWindowInsets = WindowInsets(0.dp),
    ) { paddingValues ->
        if (reductionDialogState) {
            // Opened read-only for the tapped negotiation. Its confirm result is combined with
            // selectedState and forwarded to onSelect. Dismissing it only hides the sheet.
            CartBottomSheet(
                selectedState?.productId,
                { reductionDialogState = false },
                onConfirm = {
                    selectedState?.let { selected -> onSelect(selected, it) }
                },
                isReadOnly = true,
                activeNegotiation = selectedState
            )
        }
        // Children are drawn in order, with bottom-centre alignment. The button column comes last,
        // so it sits over the list at the bottom.
        Box(contentAlignment = Alignment.BottomCenter) {
            // The empty-list text is drawn under the LazyColumn, which is still composed but has
            // no items.
            if (itemsProvider().isEmpty()) {
                Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    Text(
                        text = "Brak negocjacji oczekujących na wysłanie",
                        style = MaterialTheme.typography.bodyLarge.copy(fontWeight = FontWeight.Bold)
                    )
                }
            }
            // The 164dp bottom content padding lets the last items scroll above the floating
            // button area instead of ending under it.
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(paddingValues),
                state = listState,
                contentPadding = PaddingValues(
                    bottom = 164.dp,
                    top = 8.dp
                ),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                val its = itemsProvider()
                // Keys come from negotiationId, so each row keeps its identity when the list order
                // changes. Two negotiations with the same id would produce duplicate keys.
                itemsIndexed(
                    its,
                    key = { _, negotiation -> LazyKey(negotiation.negotiationId).compositeKey() }
                ) { _, negotiation ->
                    NegotiationItem(
                        Modifier
                            .fillMaxWidth(0.95f)
                            .defaultMinSize(minHeight = 150.dp)
                            .padding(vertical = 4.dp),
                        negotiation,
                        {
                            // Records which negotiation the sheet should show before the sheet is
                            // opened.
                            selectedState = negotiation
                            reductionDialogState = true
                        },
                        {
                            // A per-item send passes a one-element list. The parent then shows its
                            // single-negotiation confirmation text.
                            onConfirm(listOf(negotiation))
                        },
                        {
                            onRemove(negotiation)
                        },
                        isSelectable,
                        {
                            // whether this negotiation is currently visible in the list
                            listState.layoutInfo.visibleItemsInfo.any {
                                // This match only works if extractItemKey returns the id's string
                                // form for keys built by compositeKey above. For example, id 42
                                // must give "42".
                                LazyKey.extractItemKey(it.key) == negotiation.negotiationId.toString()
                            }
                        },
                        isHighlighted
                    )
                }
            }
            Column(modifier = Modifier.fillMaxWidth(), horizontalAlignment = Alignment.End) {
                // The button appears only when at least one negotiation has a positive id. For
                // example, ids [0, -1] hide it and [0, 5] show it. When pressed, it still sends
                // the whole list, including entries whose id is not positive.
                AnimatedVisibility(
                    visible = itemsProvider().isNotEmpty() && itemsProvider().any { it.negotiationId > 0 },
                    enter = scaleIn(),
                    exit = scaleOut()
                ) {
                    // The app's ripple configuration applies only to the button inside this
                    // provider.
                    CompositionLocalProvider(LocalRippleConfiguration provides AppRippleConfiguration) {
                        FloatingActionButton(
                            onClick = {
                                onConfirm(itemsProvider().toList())
                            },
                            modifier = Modifier
                                .padding(
                                    bottom = 8.dp,
                                    end = 8.dp
                                ),
                            containerColor = MaterialTheme.colorScheme.tertiary,
                            elevation = FloatingActionButtonDefaults.bottomAppBarFabElevation(
                                defaultElevation = 4.dp,
                                pressedElevation = 1.dp
                            ),
                        ) {
                            // No content description is set, so screen readers get no label for
                            // this button.
                            Icon(
                                imageVector = Icons.AutoMirrored.Filled.Send,
                                contentDescription = null
                            )
                        }
                    }
                }
            }
        }
    }
}
