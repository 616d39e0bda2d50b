/*
 * Builds the entries of the "More" menu as a function applied to a LazyListScope, so a lazy list
 * can call it to add its items in a fixed order. Most entries pass a route string to navigate, two
 * older features go through onSearch with an OldFunctionalities value, and the last entry leaves
 * the current activity for LoggedInActivity. The balance report entry is shown only while
 * showBalance is true.
 */
package daw.systems.mb2b.jetpack.shop.more.screens

import android.content.Context
import android.content.Intent
import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Balance
import androidx.compose.material.icons.filled.History
import androidx.compose.material.icons.filled.MobileFriendly
import androidx.compose.material.icons.filled.Receipt
import androidx.compose.material.icons.filled.ViewAgenda
import daw.systems.mb2b.View.LoggedInActivity.LoggedInActivity
import daw.systems.mb2b.jetpack.core.utilities.findActivity
import daw.systems.mb2b.jetpack.shop.more.components.MoreItem
import daw.systems.mb2b.jetpack.shop.more.models.OldFunctionalities

/**
 * Implementing (LazyListScope) -> Unit lets an instance be passed wherever a lazy list content
 * lambda is expected.
 */
class MoreScreenContentLazyList(
	private val navigate: (String) -> Unit,
	private val onSearch: (OldFunctionalities) -> Unit,
	private val showBalance: Boolean,
	private val context: Context,
) : (LazyListScope) -> Unit {
	override fun invoke(scope: LazyListScope) = scope.run {
		item { MoreScreenNegotiationsItem(navigate) }
		item { MoreScreenShopInfoItem(navigate) }
		
		item { MoreScreenTransactionHistoryItem(navigate) }
		item {
			MoreItem(
				icon = Icons.Filled.MobileFriendly,
				title = "Zamówienia z mB2B",
				onClick = MoreScreenOrdersAction(navigate)
			)
		}
		item {
			// Animates between the balance entry and nothing; showBalance is fixed per instance,
			// so a change reaches this item only through a new instance.
			AnimatedContent(
				targetState = showBalance,
				label = ""
			) {
				when (it) {
					true -> MoreItem(
						icon = Icons.Filled.Balance,
						title = "Raport salda kontrahenta",
						onClick = { navigate("balance_report") }
					)
					// The list item still exists here but draws nothing.
					false -> Unit
				}
			}
		}
		item {
			MoreItem(
				icon = Icons.Filled.ViewAgenda,
				title = "Pakiety",
				onClick = { navigate("product_bundles") }
			)
		}
		item {
			MoreItem(
				icon = Icons.Filled.History,
				title = "Klasyczna historia transakcji",
				onClick = { onSearch(OldFunctionalities.TransactionHistory) }
			)
		}
		item {
			MoreItem(
				icon = Icons.Filled.Receipt,
				title = "Klasyczne zamówienia",
				onClick = { onSearch(OldFunctionalities.Orders) }
			)
		}
		
		
		item {
			// Finishes the activity found from context before starting LoggedInActivity with the
			// same context.
			MoreItem(
				icon = Icons.Filled.ArrowBack,
				title = "Powrót do listy sklepów",
				onClick = {
					context.findActivity().finish()
					context.startActivity(Intent(context, LoggedInActivity::class.java))
				},
				false,
			)
		}
	}
}
