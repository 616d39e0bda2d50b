/*
 * Shows a contractor's balance report with credit figures for its paymaster. BalanceReportScreen
 * starts the fetch in the view model once, then collects the report flow with lifecycle awareness.
 * It passes the report, the error text and the loading state down to BalanceReportScreenContent.
 * That function builds a Scaffold with a titled top bar and a back button, and hands the body to
 * BalanceReportSurface. BalanceSummary draws the paymaster's name and address plus four amounts,
 * each formatted with toPrice and suffixed with PLN.
 */
package daw.systems.mb2b.jetpack.shop.more.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import daw.systems.mb2b.Utilities.BalanceReport
import daw.systems.mb2b.Utilities.DataHolder
import daw.systems.mb2b.Utilities.toPrice
import daw.systems.mb2b.jetpack.core.navigation.Navigator
import daw.systems.mb2b.jetpack.core.theme.textColor
import daw.systems.mb2b.jetpack.shop.more.viewmodels.BalanceReportViewModel
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject

/**
 * The defaults take the contractor from DataHolder and the view model and navigator from Koin. The
 * default onBack uses a safe call, so it does nothing while navHostController is null.
 */
@Composable
fun BalanceReportScreen(
    contractorId: Int = DataHolder.currentContractorId,
    model: BalanceReportViewModel = koinViewModel(),
    navigator: Navigator = koinInject(),
    onBack: () -> Unit = { navigator.navHostController?.popBackStack() }
) {
    // The key is Unit, so the fetch runs once when the screen enters composition and not on
    // recomposition. A later change to contractorId does not trigger a new fetch.
    LaunchedEffect(key1 = Unit) {
        model.getBalanceReport(contractorId)
    }
    val balanceReport = model.loadBalanceReport.collectAsStateWithLifecycle()
    // showSummary returns the view model's MutableState itself rather than its value, so the
    // callee reads the current loading flag when it needs it.
    BalanceReportScreenContent(balanceReport.value,model.errorMessage.value,onBack, showSummary = {model.loading})
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BalanceReportScreenContent(balanceReport: BalanceReport?, errorMessage: String, onBack: () -> Unit, showSummary:()-> MutableState<Boolean>) {
    // The list state is remembered here, above the body, so the scroll position stays put when a
    // new report or error recomposes the content.
    val listState = rememberLazyListState()
    // Zero insets stop the Scaffold from adding system-bar padding to the body, so the
    // paddingValues passed on account only for the top bar.
    val testWindows = WindowInsets(0)
    // While the report is null the title falls back to an empty acronym, giving just "Raport salda
    // ". BalanceReportSurface returns a function that is then called with the Scaffold's padding.
    Scaffold(
        topBar = {
            TopAppBar(
                title = {
                    val paymasterAcronym = balanceReport?.paymaster?.acronym ?: ""
                    val name = "Raport salda $paymasterAcronym"
                    Text(
                        text = name,
                        color = textColor
                    )
                },
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        Icon(Icons.Filled.ArrowBack, contentDescription = null)
                    }
                }
            )
        },
        contentWindowInsets = testWindows,
        content = { paddingValues ->
            BalanceReportSurface(errorMessage,balanceReport,showSummary,listState)(paddingValues)
        })

}

/**
 * This takes a non-null report, so callers may only show it once data has loaded.
 */
@Composable
fun BalanceSummary(balance: BalanceReport) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 10.dp), horizontalAlignment = Alignment.CenterHorizontally
    ) {

        val paymaster = balance.paymaster
        Text(text = paymaster.name, style = MaterialTheme.typography.bodyLarge)
        // Runs of spaces collapse to one, so "ul. Polna   5" displays as "ul. Polna 5".
        Text(
            text = paymaster.address.replace(Regex(" +"), " "),
            style = MaterialTheme.typography.bodyLarge
        )
        // Each row uses SpaceBetween, which puts the label at the left edge and the amount at the
        // right edge.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 4.dp),
            horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically
        ){
            Text(text = "Limit kredytowy", style = MaterialTheme.typography.bodyLarge)
            val text = balance.summary.limit.toPrice()
            Text(
                text = "$text PLN", style = MaterialTheme.typography.bodyMedium
            )
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 4.dp),
            horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically
        ){
            Text(text = "Pozostało", style = MaterialTheme.typography.bodyLarge)
            val text = balance.summary.freeLoan.toPrice()
            Text(text = "$text PLN", style = MaterialTheme.typography.bodyMedium)
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 4.dp),
            horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically
        ){
            Text(text = "Aktualne saldo", style = MaterialTheme.typography.bodyLarge)
            val text = balance.summary.attachedLoan.toPrice()
            Text(text = "$text PLN", style = MaterialTheme.typography.bodyMedium)
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 4.dp),
            horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically
        ){
            // Only the overdue amount is tinted with the theme's error colour, which sets it apart
            // from the other three figures.
            Text(text = "Płatności po terminie", style = MaterialTheme.typography.bodyLarge)
            val text = balance.summary.overdue.toPrice()
            Text(text = "$text PLN", style = MaterialTheme.typography.bodyMedium.copy(
                color = MaterialTheme.colorScheme.error
            ))
        }
    }
}
