/*
 * Renders the cart's logistics section as the content of an animated switch keyed by
 * showLogistics. When showLogistics is true, it lays out a centered column: optional delivery-date
 * and dairy-date rows, then one LogisticRow per logistic group taken from LogisticPrices. Each
 * row's selected mark comes from priceCheck, applied to that group's net price and its Logistics
 * key. The exception is the minimum branch, where the remaining net price is compared with minimum
 * directly. showDetails is passed unchanged to every row as changedFlags. When showLogistics is
 * false, only an empty full-size column is emitted.
 */
package daw.systems.mb2b.jetpack.shop.cart.screens

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import daw.systems.mb2b.jetpack.core.utilities.PreferencesManager.Logistics
import daw.systems.mb2b.jetpack.core.utilities.PreferencesManager.Logistics.CIGARETTES
import daw.systems.mb2b.jetpack.core.utilities.PreferencesManager.Logistics.DAIRY
import daw.systems.mb2b.jetpack.core.utilities.PreferencesManager.Logistics.PHARMA
import daw.systems.mb2b.jetpack.core.utilities.PreferencesManager.Logistics.REMAINING
import daw.systems.mb2b.jetpack.shop.cart.models.LogisticPrices

internal class CartInfoLambda4_1_1_3(
    private val deliveryDate: String,
    private val dairyDate: String,
    private val hidden: Boolean,
    private val prices: LogisticPrices,
    private val priceCheck: (Double?, Logistics) -> Boolean,
    private val showDetails: Boolean,
    private val flags: Int,
    private val minimum: Double?,
    private val changedBits: Int,
) {
    @Composable
    public operator fun invoke(
        it: AnimatedContentScope,
        showLogistics: Boolean,
    ): Unit {
        if(showLogistics) {
        	
        	Column(
        		modifier = Modifier.fillMaxSize(),
        		horizontalAlignment = Alignment.CenterHorizontally
        	,
        	) {
        		Spacer(modifier = Modifier.height(12.dp))
        		// A blank or whitespace-only date skips its row, so the "Termin dostawy" label
        		// never appears with an empty value.
        		if(deliveryDate.isNotBlank()) {
        			
        			Row(
        				modifier = Modifier.padding(top = 4.dp),
        				verticalAlignment = Alignment.CenterVertically,
        			) {
        				Text(modifier = Modifier.padding(end = 8.dp), text = "Termin dostawy:", style = MaterialTheme.typography.bodyMedium.copy(fontWeight = FontWeight.Bold), )
        				Text(text = deliveryDate, style = MaterialTheme.typography.bodyMedium, )
        			}
        		}
        		// The dairy-date row follows the same blank check independently, so either date
        		// row can appear without the other.
        		if(dairyDate.isNotBlank()) {
        			
        			Row(
        				modifier = Modifier.padding(top = 4.dp),
        				verticalAlignment = Alignment.CenterVertically,
        			) {
        				Text(modifier = Modifier.padding(end = 8.dp), text = "Termin nabiału:", style = MaterialTheme.typography.bodyMedium.copy(fontWeight = FontWeight.Bold), )
        				Text(text = dairyDate, style = MaterialTheme.typography.bodyMedium, )
        			}
        		}
        		AnimatedVisibility(!hidden
        		) {
        		}
        		val pharma = prices.pharma
        		// The pharma row is drawn in both branches below, always before the others.
        		LogisticRow(modifier = Modifier.padding(top = 4.dp), label = "Farmacja:", price = pharma, isSelected = priceCheck(pharma.net, PHARMA), changedFlags = showDetails, )
        		val asort = prices.remaining
        		// With a minimum, only one assortment row follows pharma. For example, with
        		// minimum 500.0, a remaining net of 520.0 or exactly 500.0 marks it selected, and
        		// 480.0 leaves it unselected.
        		if(minimum != null) {
        			val isPrefetched = asort.net >= minimum
        			LogisticRow(modifier = Modifier.padding(top = 4.dp), label = "Asort:", price = asort, isSelected = isPrefetched, changedFlags = showDetails, )
        		} else {
        			val dairy = prices.dairy
        			LogisticRow(modifier = Modifier.padding(top = 4.dp), label = "Nabiał:", price = dairy, isSelected = priceCheck(dairy.net, DAIRY), changedFlags = showDetails, )
        			val cigarettes = prices.cigarettes
        			LogisticRow(modifier = Modifier.padding(top = 4.dp), label = "Tytoń:", price = cigarettes, isSelected = priceCheck(cigarettes.net, CIGARETTES), changedFlags = showDetails, )
        			LogisticRow(modifier = Modifier.padding(top = 4.dp), label = "Asort:", price = asort, isSelected = priceCheck(asort.net, REMAINING), changedFlags = showDetails, )
        		}
        	}
        }
        else {
        	
        	// This branch still fills the full size, so the animated content keeps occupying the
        	// same area while showing nothing.
        	Column(
        		modifier = Modifier.fillMaxSize(),
        		horizontalAlignment = Alignment.CenterHorizontally
        	,
        		verticalArrangement = Arrangement.Top,
        	) {
        	}
        }
    }
}
