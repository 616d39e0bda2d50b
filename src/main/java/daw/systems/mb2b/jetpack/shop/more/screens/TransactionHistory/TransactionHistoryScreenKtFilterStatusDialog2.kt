/*
 * Draws the body of the status filter dialog: a header row with the title and cancel and confirm
 * buttons, a divider, a status label, and a two-column grid with one toggle button per status. The
 * grid reads filterState and binds each button to that status's own active state. Taps change only
 * those states, and onCancel and onConfirm are the only paths back to the caller. Those callbacks
 * decide whether the edited flags are kept or dropped.
 */
package daw.systems.mb2b.jetpack.shop.more.screens.TransactionHistory

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material3.Button
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.foundation.lazy.grid.items
import daw.systems.mb2b.jetpack.shop.more.viewmodels.TransactionHistory.ActiveStatus
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/**
 * filterState is read once per composition for the grid items. onCancel and onConfirm are only
 * invoked from the header buttons.
 */
class TransactionHistoryScreenKtFilterStatusDialog2(
    private val filterState: MutableState<List<ActiveStatus>>,
    private val onCancel: () -> Unit,
    private val onConfirm: () -> Unit
) {
    @Composable
    operator fun ColumnScope.invoke() {
        Column(
            modifier = Modifier.padding(start = 15.dp, top = 15.dp, end = 15.dp, bottom = 70.dp)
        ) {

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    "Filtry",
                    style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.Bold)
                )

                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(20.dp)
                ) {
                    // Zero content padding and a 20 dp minimum height keep both buttons compact.
                    // The cancel button wraps onCancel in a lambda, while the confirm button
                    // passes onConfirm directly.
                    Button(
                        onClick = { onCancel() },
                        modifier = Modifier
                            .padding(0.dp)
                            .defaultMinSize(minHeight = 20.dp),
                        contentPadding = PaddingValues(0.dp),
                        content = { cancelButtonLambda() }
                    )
                    Button(
                        onClick = onConfirm,
                        modifier = Modifier
                            .padding(0.dp)
                            .defaultMinSize(minHeight = 20.dp),
                        contentPadding = PaddingValues(0.dp),
                        content = { confirmButtonLambda() }
                    )

                }
            }

            HorizontalDivider(modifier = Modifier.padding(bottom = 5.dp))

            Column(
                modifier = Modifier.padding(vertical = 10.dp),
            ) {
                Text(
                    "Status",
                    style = MaterialTheme.typography.titleSmall.copy(fontWeight = FontWeight.Medium)
                )
            }
            // No key is given to items, so grid entries are tracked by position in
            // filterState.value.
            LazyVerticalGrid(
                columns = GridCells.Fixed(2),
                horizontalArrangement = Arrangement.spacedBy(30.dp),
                verticalArrangement = Arrangement.spacedBy(10.dp),
                content = {
                    // A tap flips the item's own active state in place. The list itself is
                    // unchanged until a button or dismiss calls back into the view model.
                    items(filterState.value) { status ->
                        MyOutlinedButton(
                            onClick = {
                                status.active.value = !status.active.value
                            },
                            text = status.name,
                            color = status.active
                        )
                    }
                },
            )

        }
    }

}
