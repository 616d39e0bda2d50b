/*
 * Shows a contractor's details and credit balance on one scrolling screen. ShopInfoScreen collects
 * the view model's contractor and balance flows as lifecycle-aware state and passes the plain
 * values to ShopInfoScreenContent, which puts a single header item in a LazyColumn. TopShopContent
 * renders the two values independently and shows a spinner in place of whichever one is still
 * null, so the contractor block and the balance block can appear at different times. AttributeRow
 * joins an attribute's values into one label and value line, and it draws nothing when that joined
 * text is blank.
 */
package daw.systems.mb2b.jetpack.shop.more.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import daw.systems.mb2b.Utilities.Balance
import daw.systems.mb2b.Utilities.OrderAttribute
import daw.systems.mb2b.Utilities.db.Contractors
import daw.systems.mb2b.Utilities.toPrice
import daw.systems.mb2b.jetpack.core.theme.textColor
import daw.systems.mb2b.jetpack.shop.more.viewmodels.ShopInfoViewModel
import org.koin.androidx.compose.koinViewModel

@Composable
fun ShopInfoScreen(
    model: ShopInfoViewModel = koinViewModel()
) {
    // Each value recomposes the screen when its flow emits, and collection pauses while the
    // lifecycle is below STARTED; a null from either flow is shown as loading further down.
    val contractors by model.contractor.collectAsStateWithLifecycle()
    val balance by model.balance.collectAsStateWithLifecycle()
    // Only plain values go down from here, so the content composables can be called without a view
    // model.
    ShopInfoScreenContent(contractors, balance)
}

@Composable
fun ShopInfoScreenContent(
    contractor: Contractors?,
    balance: Balance?,
) {
    val listState = rememberLazyListState()
    Surface(Modifier.fillMaxSize()) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            // The list holds just one item, so the LazyColumn mainly lets the header scroll when
            // it is taller than the screen.
            LazyColumn(
                state = listState,
                contentPadding = PaddingValues(start = 16.dp, end = 16.dp, bottom = 16.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                item {
                    // HEADER
                    TopShopContent(contractor, balance)
                }
            }
        }
    }
}

@Composable
fun TopShopContent(contractor: Contractors?, balance: Balance?) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        if (contractor != null) {
            Text(
                text = contractor.name,
                fontSize = 20.sp,
                textAlign = TextAlign.Center,
                color = textColor,
                fontWeight = FontWeight.Bold,
                modifier = Modifier.padding(top = 14.dp)
            )
            // Each address part is trimmed on its own, so padding stored in any field does not
            // leave gaps around the comma or the space.
            Text(
                text = "${contractor.street.trim()}, ${contractor.postCode.trim()} ${contractor.city.trim()}",
                fontSize = 16.sp,
                textAlign = TextAlign.Center,
                color = textColor,
                modifier = Modifier.padding(vertical = 14.dp)
            )
            // These rows go through AttributeRow, so a blank acronym or NIP hides its row instead
            // of showing an empty value.
            AttributeRow(attribute = OrderAttribute("Akronim", listOf(contractor.acronym)))
            AttributeRow(attribute = OrderAttribute("NIP", listOf(contractor.nip)))
        } else {
            Row(
                horizontalArrangement = Arrangement.Center,
                modifier = Modifier.fillMaxWidth()
            ) {
                CircularProgressIndicator(
                    color = MaterialTheme.colorScheme.primary,
                    modifier = Modifier
                        .padding(16.dp)
                        .size(42.dp)
                )
            }
        }
        // The balance is checked separately from the contractor, so both spinners show at once
        // when neither value has arrived yet.
        if (balance != null) {
            AttributeRow(attribute = OrderAttribute("Limit", listOf("${balance.limit.toPrice()} zł")))
            AttributeRow(attribute = OrderAttribute("Pozostało", listOf("${balance.left.toPrice()} zł")))
            // The overdue amount is highlighted in the primary colour when its formatted text
            // contains a minus sign.
            AttributeRow(
                highlighted = balance.overdue.toPrice().contains("-"),
                attribute = OrderAttribute("Przeterminowane", listOf("${balance.overdue.toPrice()} zł"))
            )
        } else {
            Row(
                horizontalArrangement = Arrangement.Center,
                modifier = Modifier.fillMaxWidth()
            ) {
                CircularProgressIndicator(
                    color = MaterialTheme.colorScheme.primary,
                    modifier = Modifier
                        .padding(16.dp)
                        .size(42.dp)
                )
            }
        }
    }
}

@Composable
fun AttributeRow(modifier: Modifier = Modifier, attribute: OrderAttribute, highlighted: Boolean = false) {
    // The values are joined with newlines and no separator follows the last one: ["a", "b"]
    // becomes "a\nb", and an empty list stays "".
    var text = ""
    attribute.values.forEachIndexed { index, value ->
        text += value
        if (index != attribute.values.size - 1)
            text += "\n"
    }
    // A blank joined text, from an empty list or from values that are all blank, skips the whole
    // row.
    if(text.isNotBlank())
        Row(modifier = modifier
            .fillMaxWidth()
            .padding(top = 16.dp)) {
            // The label takes 40% of the width and is cut off with an ellipsis after three lines;
            // the value fills the rest after a 10dp gap.
            Text(
                text = attribute.name, modifier = Modifier.fillMaxWidth(.4f),
                color = textColor, fontSize = 15.sp,
                overflow = TextOverflow.Ellipsis, maxLines = 3
            )
            Text(text = if (text.isBlank()) "Brak danych" else text,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 10.dp),
                color = if (highlighted) MaterialTheme.colorScheme.primary else textColor, fontSize = 15.sp,
                fontWeight = FontWeight.Bold,
                overflow = TextOverflow.Ellipsis
            )
        }
}
