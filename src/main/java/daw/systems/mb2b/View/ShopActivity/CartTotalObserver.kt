/*
 * Adds one cart line's net and gross amounts to the fragment's running totals each time the
 * observed value arrives. A counter shared with the other lines' observers is raised on every
 * call. Once it equals the number of cart items, the formatted totals are written and the summary
 * views are refreshed.
 */
package daw.systems.mb2b.View.ShopActivity

import android.widget.TextView
import androidx.lifecycle.Observer
import daw.systems.mb2b.Utilities.db.CartProducts
import kotlin.jvm.internal.Ref

class CartTotalObserver(
    val counter: Ref.IntRef,
    val cartProducts: CartProducts,
    val fragment: CartFragment,
    val netTotalPriceTextView: TextView,
    val grossTotalPriceTextView: TextView
) :
    Observer<Any?> {
    override fun onChanged(t: Any?) {
        val productPriceTag = t as Double?
        counter.element++
        val cCount = productPriceTag ?: 1.0
        // Lines with no available amount still raise the counter but add nothing to the totals.
        if (cartProducts.amountAvailable <= 0.0) {
            fragment.totalSum += 0.0
            fragment.totalVat += 0.0
            cartProducts.includeForLogMin
        } else {

            fragment.totalSum += cartProducts.price * cartProducts.quantity * cCount
            // Gross is price × (1 + vat/100) × quantity × multiplier. For example, price 10, vat
            // 23, quantity 2 and multiplier 1 give 24.6.
            fragment.totalVat += (cartProducts.price * (cartProducts.vat?.toDouble()!! / 100 + 1)) * cartProducts.quantity * cCount
            //log min
            if (cartProducts.includeForLogMin) {
                val value = cartProducts.price * cartProducts.quantity
            }
            fragment.accumulateTotals(cartProducts, cCount)
        }
        // Only the last observer to report writes the totals, so the labels show the sum over
        // every item.
        if (counter.element == fragment.cartItems.size) {
            netTotalPriceTextView.text =
                String.format("%.2f", fragment.totalSum) + " zł"
            grossTotalPriceTextView.text =
                String.format("%.2f", fragment.totalVat) + " zł"
            fragment.updateSummaryViews()
        }
    }
}
