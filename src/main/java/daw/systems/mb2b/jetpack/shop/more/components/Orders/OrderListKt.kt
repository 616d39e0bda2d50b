/*
 * Shows a scrollable list of order positions, one OrderItem per entry, that the user can pull down
 * to refresh. The caller owns the refreshing flag and the reload action; this code only reads the
 * flag and forwards the pull gesture.
 */
package daw.systems.mb2b.jetpack.shop.more.components.Orders

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import daw.systems.mb2b.Model.ShopActivity.OrderPositionV3A

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun OrderList(
    orderList: List<OrderPositionV3A>,
    isRefreshing: () -> Boolean,
    onRefresh: () -> Unit,
) {
    // The flag is read during composition, so the state follows it on each recomposition;
    // onRefresh fires once a pull passes the threshold and is released.
    val state = rememberPullRefreshState(isRefreshing(), { onRefresh() })

    Box(
        Modifier,
        contentAlignment = Alignment.TopCenter
    ) {
        Column(
            modifier = Modifier,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            LazyColumn(
                modifier = Modifier.pullRefresh(state),
                contentPadding = PaddingValues(vertical = 4.dp)
            ) {
                // An empty list renders no rows.
                items(orderList) {
                    OrderItem(modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp), orderItem = it)
                }
            }
        }

        // Placed after the Column in the Box so it draws over the list at the top centre; scale
        // shrinks it while being pulled.
        PullRefreshIndicator(
            refreshing = isRefreshing(),
            state = state,
            contentColor = MaterialTheme.colorScheme.primaryContainer,
            scale = true
        )
    }
}
