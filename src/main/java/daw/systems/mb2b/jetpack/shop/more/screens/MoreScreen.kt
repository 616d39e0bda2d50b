/*
 * Shows the "More" screen: MoreScreen collects the balance summary, the busy flag and the
 * connection status from its view models, then passes them and its callbacks to the stateless
 * MoreScreenContent. Whenever the connection is available, it asks for the balance summary and
 * checks whether a balance report exists. Picking an older feature opens
 * OldShopFunctionalitiesActivity for a result. When that activity returns, the cart event stored
 * in DataHolder is forwarded to the shared ShopViewModel. BalanceRow renders one label and amount
 * pair.
 */
package daw.systems.mb2b.jetpack.shop.more.screens

import android.content.Intent
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import daw.systems.mb2b.Utilities.DataHolder
import daw.systems.mb2b.Utilities.SummaryV2
import daw.systems.mb2b.Utilities.toPrice
import daw.systems.mb2b.jetpack.core.components.CustomSnackbar
import daw.systems.mb2b.jetpack.core.navigation.Navigator
import daw.systems.mb2b.jetpack.core.utilities.ConnectionState
import daw.systems.mb2b.jetpack.core.utilities.OldShopFunctionalitiesActivity
import daw.systems.mb2b.jetpack.core.utilities.findActivity
import daw.systems.mb2b.jetpack.shop.core.viewmodels.ShopViewModel
import daw.systems.mb2b.jetpack.shop.more.models.OldFunctionalities
import daw.systems.mb2b.jetpack.shop.more.viewmodels.MoreViewModel
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject

@Composable
fun MoreScreen(
    navigator: Navigator = koinInject(),
    model: MoreViewModel = koinViewModel(),
    // Shared with the hosting activity
    shopViewModel: ShopViewModel = koinViewModel(
        viewModelStoreOwner = LocalContext.current.findActivity()
    )
) {
    val context = LocalContext.current
    val summary by model.summary.collectAsStateWithLifecycle()
    val isBusy by model.balanceAccess.collectAsStateWithLifecycle()
    // Until the flow emits, the status counts as Available, so the first composition already
    // triggers the balance requests.
    val connectionState by shopViewModel.connectionStatus.collectAsStateWithLifecycle(ConnectionState.Available)
    // The effect restarts on each change of connectionState, so both requests run again every time
    // the connection comes back to Available; other states start nothing.
    LaunchedEffect(connectionState) {
        if (connectionState == ConnectionState.Available) {
            model.downloadBalanceSummary()
            model.checkIfBalanceReportAvailable()
        }
    }

    // This callback runs whenever the launched activity finishes, whatever its result code.
    val launcher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult()
    ) {
        // The activity's result intent is ignored; the cart event is read from DataHolder instead.
        val cartEvent = DataHolder.cartEventFromOldActivity
        shopViewModel.emitCartEvent(cartEvent)
    }
    MoreScreenContent(
        visible = false,
        content = { CustomSnackbar(snackbarHostState = model.snackbarHostState) },
        summary = summary,
        onOrderClick = { navigator.goToScreen(it) },
        onSearch = {
            context.apply {
                val intent = Intent(this, OldShopFunctionalitiesActivity::class.java)
                // The chosen entry's type travels under the "functionality_type" key.
                intent.putExtra("functionality_type", it.type)
                launcher.launch(intent)
            }
        },
        onBack = { connectionState == ConnectionState.Available },
        onSettings = model::showSnack,
        isLoading = isBusy
    )
}


@Composable
fun MoreScreenContent(
    visible: Boolean = false,

    // Snackbar
    content: @Composable () -> Unit,
    summary: SummaryV2?,

    // Actions
    onOrderClick: (String) -> Unit,
    onSearch: (OldFunctionalities) -> Unit,
    onBack: () -> Boolean,
    onSettings: (String) -> Unit,
    isLoading: Boolean
) {


    Scaffold(
        snackbarHost = { content() },
        contentWindowInsets = WindowInsets(0, 0, 0, 0),
    ) { paddingValues ->
        MoreScreenContentLambda2(visible, summary, onBack, onOrderClick, onSearch, isLoading, LocalContext.current)(paddingValues)
    }
}

@Composable
fun BalanceRow(text: String, amount: Double?) {
    Row(
        modifier = Modifier
            .padding(bottom = 4.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = text,
            style = MaterialTheme.typography.bodyLarge.copy(
                fontWeight = FontWeight.Bold
            )
        )
        Text(
            text = amount?.let { "${it.toPrice()} zł" } ?: "",
            style = MaterialTheme.typography.bodyLarge
        )
    }
}
