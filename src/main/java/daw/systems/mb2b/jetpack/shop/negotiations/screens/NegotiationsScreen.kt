/*
 * Shows the shop's negotiations as collapsible sections in a pull-to-refresh list.
 * NegotiationsScreen reads the sections, loading flag, snackbar state and price and image
 * preferences from the view model and passes them as lambdas to NegotiationsScreenContent, which
 * only renders them. A reply action from a card does not run at once: it stores a confirmAction
 * closure and a message, then opens a confirmation dialog. Only on confirm does the loading dialog
 * appear and the view model get called, and the view model's completion callback hides the loading
 * dialog again.
 */
package daw.systems.mb2b.jetpack.shop.negotiations.screens

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import daw.systems.mb2b.Utilities.ProposalsEnum
import daw.systems.mb2b.Utilities.db.ActiveNegotiationV3
import daw.systems.mb2b.jetpack.core.components.BasicInfoDialogWithText
import daw.systems.mb2b.jetpack.core.components.CustomSnackbar
import daw.systems.mb2b.jetpack.core.components.InfoDialogType
import daw.systems.mb2b.jetpack.core.components.LoadingDialog
import daw.systems.mb2b.jetpack.core.components.SectionAnimatedVisibility
import daw.systems.mb2b.jetpack.core.components.StickyListHeader
import daw.systems.mb2b.jetpack.core.utilities.LazyKey
import daw.systems.mb2b.jetpack.shop.negotiations.components.NegotiationItemCard
import daw.systems.mb2b.jetpack.shop.negotiations.components.NegotiationItemExpandableContent
import daw.systems.mb2b.jetpack.shop.negotiations.models.NegotiationReply
import daw.systems.mb2b.jetpack.shop.negotiations.models.NegotiationWithHistory
import daw.systems.mb2b.jetpack.shop.negotiations.models.SectionType
import daw.systems.mb2b.jetpack.shop.negotiations.models.SectionsState
import daw.systems.mb2b.jetpack.shop.negotiations.viewmodels.NegotiationsViewModel
import org.koin.androidx.compose.koinViewModel

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun NegotiationsScreen(
    model: NegotiationsViewModel = koinViewModel()
) {
    // The State object is kept and read only inside sectionsProvider, so the value is read in the
    // content's list scope rather than here.
    val sectionsToNegotiation = model.sections.collectAsStateWithLifecycle()
    var isSending by remember { mutableStateOf(false) }
    val dialogVisible = remember { mutableStateOf(false) }
    var dialogMessage by remember { mutableStateOf("") }
    // Starts as an empty lambda so the dialog has something to call before any action is chosen;
    // each action replaces it with a new closure.
    var confirmAction: () -> Unit by remember { mutableStateOf({}) }

    // Stays visible while isSending is true, from the moment of confirmation until the view
    // model's callback resets the flag.
    LoadingDialog(isSending, "Trwa wysyłanie odpowiedzi na negocjację...")
    // Title and message are passed as lambdas, so the dialog reads dialogMessage when it renders,
    // not when this call is made.
    BasicInfoDialogWithText(
        dialogVisible,
        { "Potwierdzenie" },
        { dialogMessage },
        InfoDialogType.Warning,
        onConfirm = confirmAction,
        confirmLabel = "Tak",
        dismissLabel = "Nie"
    )

    // Sorting by ordinal orders sections by SectionType declaration order, whatever order the view
    // model's map has; the sort runs again on each provider call.
    NegotiationsScreenContent(
        sectionsProvider = { sectionsToNegotiation.value.toSortedMap(compareBy { it.ordinal }) },
        sections = model.sectionsState,
        snackbarHost = {
            CustomSnackbar(
                snackbarHostState = model.snackbarHostState
            )
        },
        isRefreshing = { model.isLoading.value },
        onRefresh = model::updateNegotiations,
        onNegotiationAction = { pe, negotiation, reply ->
            confirmAction = {
                dialogVisible.value = false
                isSending = true

                model.negotiationInteraction(pe, negotiation, reply) {
                    // Completion callback given to the view model; the loading dialog stays up
                    // until the view model invokes it.
                    isSending = false
                }
            }
            dialogMessage = when(pe) {
                // confirmAction and the message are set before dialogVisible becomes true, so the
                // dialog opens with this action's closure and text; a null or any other proposal
                // value gets the counteroffer text.
                ProposalsEnum.CLIENT_ACCEPTED -> "Czy na pewno chcesz zaakceptować tą negocjację?"
                ProposalsEnum.CLIENT_REJECTED -> "Czy na pewno chcesz odrzucić tą negocjację?"
                else -> "Czy na pewno chcesz złożyć tą kontrofertę?"
            }
            dialogVisible.value = true
        },
        isNetto = !model.preferencesManager.showGrossPrices,
        showImage = model.preferencesManager.showImages
    )
}

/**
 * Apart from scroll, pull-refresh and per-card expansion state, everything comes in as parameters,
 * so the content can be driven by any caller.
 */
@OptIn(ExperimentalMaterialApi::class, ExperimentalFoundationApi::class)
@Composable
fun NegotiationsScreenContent(
    sectionsProvider: () -> Map<SectionType, List<NegotiationWithHistory>>,
    sections: SectionsState,
    snackbarHost: @Composable () -> Unit,
    isRefreshing: () -> Boolean,
    onRefresh: () -> Unit,
    onNegotiationAction: (ProposalsEnum?, ActiveNegotiationV3, NegotiationReply?) -> Unit,
    isNetto: Boolean,
    showImage: Boolean
) {
    val listState = rememberLazyListState()
    // isRefreshing() is called on each recomposition, so the state follows the view model's
    // loading flag.
    val pullRefreshState = rememberPullRefreshState(
        refreshing = isRefreshing(),
        onRefresh = onRefresh
    )

    Scaffold(
        modifier = Modifier,
        snackbarHost = snackbarHost
    ) { paddingValues ->
        Box(
            modifier = Modifier.padding(paddingValues),
            contentAlignment = Alignment.TopCenter
        ) {
            // The pullRefresh modifier lets drags at the top of the list drive pullRefreshState;
            // the indicator is declared later in the same Box, so it draws above the list at
            // TopCenter.
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .pullRefresh(pullRefreshState),
                state = listState,
                contentPadding = PaddingValues(start = 4.dp, top = 8.dp, end = 4.dp, bottom = 8.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Each map entry emits one sticky header followed by its item block; an empty list
                // still gets a header but no items.
                sectionsProvider().forEach { (section, negotiationList) ->
                    val title = when (section) {
                        // The when must cover every SectionType, so a new section type needs a
                        // title here.
                        SectionType.WAITING_FOR_CLIENT -> "Oczekujące na Twoją odpowiedź"
                        SectionType.WAITING_FOR_MERCHANT -> "Oczekujące na odpowiedź kupca"
                        SectionType.ACCEPTED -> "Zaakceptowane"
                        SectionType.REJECTED -> "Odrzucone"
                    }

                    stickyHeader {
                        // Clicking flips the section's shared boolean; the header's isExpanded and
                        // every item's visibility read that same state, so the section collapses
                        // or expands as a whole.
                        StickyListHeader(
                            onClick = {
                                sections.findSectionState(section).value =
                                    !sections.findSectionState(section).value
                            },
                            title = title,
                            isExpanded = { sections.findSectionState(section).value }
                        )
                    }

                    // Keying by negotiationId keeps each card's remembered state with its
                    // negotiation when the list is reordered or refreshed.
                    items(
                        key = { index -> LazyKey(negotiationList[index].negotiation.negotiationId).compositeKey() },
                        count = negotiationList.size,
                    ) { index ->
                        SectionAnimatedVisibility(
                            sections.findSectionState(section).value,
                            index,
                            negotiationList.size
                        ) {
                            // The index is in range because count and lookups use the same
                            // negotiationList.
                            val currentItem = negotiationList[index]
                            // Per-card expansion flag; it persists while the keyed item stays in
                            // composition and resets to collapsed once the item leaves it.
                            val expanded = remember { mutableStateOf(false) }

                            NegotiationItemCard(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(horizontal = 4.dp)
                                    .defaultMinSize(minHeight = 150.dp)
                                    .padding(vertical = 4.dp),
                                negotiation = currentItem.negotiation,
                                onClick = { expanded.value = !expanded.value },
                                isNetto = isNetto,
                                showImage = showImage,
                                isFullyVisible = {
                                    val transition = this@SectionAnimatedVisibility.transition
                                    transition.currentState == transition.targetState &&
                                        listState.layoutInfo.visibleItemsInfo.any {
                                            // The card counts as fully visible only when the
                                            // section's show or hide transition has settled and
                                            // the item's key is among the visible items;
                                            // extractItemKey turns the composite key back into the
                                            // negotiationId string for the comparison.
                                            LazyKey.extractItemKey(it.key) == currentItem.negotiation.negotiationId.toString()
                                        }
                                }
                            ) {
                                // onNegotiationAction is passed straight through, so replies from
                                // the expanded content reach the screen's confirmation flow.
                                NegotiationItemExpandableContent(
                                    expanded = expanded.value,
                                    item = currentItem,
                                    onNegotiationAction = onNegotiationAction
                                )
                            }
                        }
                    }
                }
            }

            // Uses the same isRefreshing() value as pullRefreshState, so the spinner and the
            // gesture state agree.
            PullRefreshIndicator(
                isRefreshing(),
                pullRefreshState,
                Modifier,
                contentColor = MaterialTheme.colorScheme.primary,
                scale = true
            )
        }
    }
}
