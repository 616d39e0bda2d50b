/*
 * Shows a scrollable list of promotions for one share type and routes each tap by promotion kind.
 * AllPromotionsScreen wires a PromotionsViewModel to the stateless AllPromotionsScreenContent,
 * which only renders the list and reports clicks. On first composition the model is asked to load
 * promotions for the type. The model's state values drive a confirmation dialog, a checking dialog
 * and a download-progress dialog drawn over the list. Promotions, custom promotions and
 * advertisements record an OPEN statistic before leaving the screen, while brochures go to
 * checkBrochureVersion instead.
 */
package daw.systems.mb2b.jetpack.shop.promotions.screens

import android.content.Intent
import android.net.Uri

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import daw.systems.mb2b.Utilities.db.ActionType
import daw.systems.mb2b.Utilities.db.promotions.PromotionEnums
import daw.systems.mb2b.Utilities.db.promotions.PromotionShowItem
import daw.systems.mb2b.jetpack.core.components.BasicInfoDialogWithText
import daw.systems.mb2b.jetpack.core.components.CustomSnackbar
import daw.systems.mb2b.jetpack.core.components.InfoDialogType
import daw.systems.mb2b.jetpack.core.components.LoadingDialog
import daw.systems.mb2b.jetpack.core.components.LoadingDialogWithProgress
import daw.systems.mb2b.jetpack.core.navigation.Navigator
import daw.systems.mb2b.jetpack.core.utilities.LazyKey
import daw.systems.mb2b.jetpack.core.utilities.findActivity
import daw.systems.mb2b.jetpack.shop.promotions.components.PromotionItem
import daw.systems.mb2b.jetpack.shop.promotions.viewmodels.PromotionsViewModel

import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import org.koin.core.parameter.parametersOf

/**
 * The model is resolved against the activity's ViewModelStore, not this destination's, so it
 * outlives this screen and any other koinViewModel lookup of this class on that activity gets the
 * same instance.
 */
@Composable
fun AllPromotionsScreen(
    type: PromotionEnums.PromotionShowShareType? = null,
    navigator: Navigator = koinInject(),
    model: PromotionsViewModel = koinViewModel(
        viewModelStoreOwner = LocalContext.current.findActivity(),
        parameters = { parametersOf(null) }
    )
) {
    // Returning before any state read or effect means a null type renders nothing and starts no
    // load.
    if(type == null) return
    val snackbarHostState = model.snackbarHostState
    val allPromotions = model.allPromotionsFlow.collectAsStateWithLifecycle()
    val context = LocalContext.current
    // The key is Unit, so the load runs once per entry into composition; a different type passed
    // on a later recomposition does not reload.
    LaunchedEffect(Unit) {
        model.loadAllPromotions(type)
    }
    // Confirming clears the visibility flag first and then runs whatever action the model
    // currently holds in confirmAction.
    BasicInfoDialogWithText(
        visibilityState = model.isBrochureAvailable,
        title = { "Pobieranie gazetki"},
        text = { model.dialogMessage.value },
        type = InfoDialogType.Warning,
        onConfirm = {
            model.isBrochureAvailable.value = false
            model.confirmAction.value()
        },
        confirmLabel = "Tak",
        dismissLabel = "Nie"
    )
    // The checking and downloading flags are separate, so both dialogs can be shown at once if the
    // model sets both.
    LoadingDialog(
        visible = model.isLoading.value,
        message = "Trwa sprawdzanie wersji gazetki..."
    )
    LoadingDialogWithProgress(
        visible = model.isDownloading.value,
        progress = model.downloadProgress.value,
        message = "Trwa pobieranie gazetki..."
    )
    // The list is passed as a lambda, so the state value is read inside the LazyColumn content
    // rather than here.
    AllPromotionsScreenContent(
        promotions = { allPromotions.value },
        snackbarHost = {
            CustomSnackbar(snackbarHostState = snackbarHostState)
        },
        onClick = { promotion ->
            when(promotion.promotionType) {
                // Statistics use originalPromotionId, while the route uses id; the two can differ.
                PromotionEnums.PromotionType.PROMOTION, PromotionEnums.PromotionType.CUSTOM_PROMOTION -> {
                    model.collectStatistics(
                        promotionId = promotion.originalPromotionId,
                        promotionType = promotion.promotionType,
                        actionType = ActionType.OPEN
                    )
                    navigator.goToScreen("promotion_products/${promotion.id}")
                }
                PromotionEnums.PromotionType.BROCHURE -> {
                    model.checkBrochureVersion(promotion)
                }
                // An advertisement with a url opens it through an ACTION_VIEW intent, otherwise it
                // falls back to the same products route as a promotion. Any other promotion type
                // is ignored.
                PromotionEnums.PromotionType.ADVERTISEMENT -> {
                    model.collectStatistics(
                        promotionId = promotion.originalPromotionId,
                        promotionType = promotion.promotionType,
                        actionType = ActionType.OPEN
                    )
                    if(promotion.url != null) {
                        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(promotion.url)))
                    }
                    else {
                        navigator.goToScreen("promotion_products/${promotion.id}")
                    }
                }
                else -> {}
            }
        }
    )
}

@Composable
fun AllPromotionsScreenContent(
    promotions: () -> List<PromotionShowItem>,
    snackbarHost: @Composable () -> Unit,
    onClick: (PromotionShowItem) -> Unit
) {
    val listState = rememberLazyListState()
    // WindowInsets(0) stops the Scaffold from adding system-bar padding, so the padding applied to
    // the list comes only from the Scaffold's own slots.
    Scaffold(
        snackbarHost = snackbarHost,
        contentWindowInsets = WindowInsets(0)
    ) { padding ->
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding),
            state = listState,
            contentPadding = PaddingValues(vertical = 8.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            val promotionList = promotions()
            // Keys must be unique within the list, so two items with the same id would break the
            // LazyColumn. isFullyVisible is true whenever the item appears in visibleItemsInfo,
            // which includes items only partly on screen.
            items(
                promotionList,
                key = {
                    LazyKey(it.id).compositeKey()
                }
            ) { item ->
                PromotionItem(
                    modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 12.dp).fillMaxWidth(),
                    promotion = item,
                    isFullyVisible = {
                        listState.layoutInfo.visibleItemsInfo.any {
                            // Keys come from LazyKey, so extractItemKey is needed to recover the id; it is
                            // compared as a string against the item's id.
                            LazyKey.extractItemKey(it.key) == item.id.toString()
                        }
                    },
                    onClick = { onClick(item) }
                    )
            }
        }
    }
}
