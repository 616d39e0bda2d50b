/*
 * Shows the order positions held by OrdersViewModel, with a stateful entry point and a stateless
 * layout. OrdersScreen gets the view model from Koin, seeds and starts loading on first
 * composition, then collects the orders state and passes the list, the snackbar and two callbacks
 * to OrdersScreenContent. OrdersScreenContent chooses between the order list and an empty-state
 * message.
 */
package daw.systems.mb2b.jetpack.shop.more.screens.Orders

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import daw.systems.mb2b.jetpack.core.components.CustomSnackbar
import daw.systems.mb2b.jetpack.core.utilities.sampleOrderPositions
import daw.systems.mb2b.Model.ShopActivity.OrderPositionV3A
import daw.systems.mb2b.jetpack.shop.more.components.Orders.OrderList
import daw.systems.mb2b.jetpack.shop.more.viewmodels.orders.OrdersViewModel

import org.koin.androidx.compose.koinViewModel

@Composable
fun OrdersScreen(
    model: OrdersViewModel = koinViewModel(),
) {

    // Seeds placeholder orders once, then starts loading the real ones
    LaunchedEffect(Unit) {
        // LaunchedEffect(Unit) runs again whenever the screen re-enters composition, for example
        // after navigating back, but the view model outlives that. The flag stops later runs from
        // overwriting loaded orders with samples and from reloading.
        if (!model.hasLoaded) {
            model.hasLoaded = true
            // toMutableStateList copies the samples into a snapshot list, so the list shows
            // content before loadOrders replaces it.
            model.orders.value = sampleOrderPositions.toMutableStateList()
            model.loadOrders()
        }
    }
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, and
    // otherwise keeps the last value.
    OrdersScreenContent(
        orders = model.orders.collectAsStateWithLifecycle().value,
        snackbarHost = { CustomSnackbar(snackbarHostState = model.snackbarHostState) },
        onOrderClick = { model.isLoading },
        onRefresh = {
            model.loadOrders()
        },
    )

}

@Composable
fun OrdersScreenContent(
    orders: List<OrderPositionV3A>,
    snackbarHost: @Composable () -> Unit,
    onOrderClick: () -> Boolean,
    onRefresh: () -> Unit,
) {
    // The snackbar host fills the screen in a vertically centred Column, so snackbars appear
    // mid-screen rather than at the bottom.
    Scaffold(
        modifier = Modifier
            .padding(0.dp),
        snackbarHost = {
            Column(
                modifier = Modifier
                    .fillMaxSize(),
                verticalArrangement = Arrangement.Center,
            ) { snackbarHost() }
        },
        content = { paddingValues ->
            Column(
                modifier = Modifier
                    .padding(paddingValues)
            ) {
                // Only OrderList receives onRefresh, so an empty list shows just the text below
                // and offers no refresh.
                if (orders.isNotEmpty()) {
                    OrderList(orders, onOrderClick, onRefresh)
                } else {
                    Column(
                        modifier = Modifier
                            .fillMaxSize(),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        Text(
                            text = "Brak zamówień",
                            style = MaterialTheme.typography.bodyLarge.copy(fontWeight = FontWeight.Bold),
                        )
                    }
                }
            }
        }
    )
}
