/*
 * Places BalanceReportListContent inside a full-size Surface with the background color, applying
 * the padding passed to invoke plus a further horizontal inset. All four constructor values pass
 * through to the list content unchanged.
 */
package daw.systems.mb2b.jetpack.shop.more.screens

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import daw.systems.mb2b.Utilities.BalanceReport

internal class BalanceReportSurface(
    private val title: String,
    private val report: BalanceReport?,
    private val visibleState: () -> MutableState<Boolean>,
    private val listState: LazyListState
) {
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        // The incoming padding is applied first and the 10 dp inset is added on top. For example,
        // a side padding of 0 dp gives 10 dp on each side, and 16 dp gives 26 dp.
        Surface(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
                .padding(horizontal = 10.dp),
            color = MaterialTheme.colorScheme.background
        ) {
            // A new BalanceReportListContent is created on each call and invoked at once; it holds
            // no state of its own because visibility and scroll state come from the caller.
            BalanceReportListContent(
                title = title,
                report = report,
                visibleState = visibleState,
                listState = listState
            ).invoke()
        }
    }
}
