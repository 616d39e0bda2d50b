/*
 * Kind 0 is the per-row callback of a cart total computation. Each call adds one cart row to the
 * CartFragment's running totalSum and totalVat and bumps a counter shared by all the row
 * observers. The call that brings the counter up to cartItems.size writes both totals to the views
 * and sends one of them to the view model. The counter and totals therefore have to start from
 * zero for each round. Any other kind fills a product detail's similar-products list.
 */
package daw.systems.mb2b.View.ShopActivity

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.preference.PreferenceManager
import com.google.android.material.bottomnavigation.BottomNavigationView
import daw.systems.mb2b.R
import daw.systems.mb2b.Utilities.addOnItemClickListener
import daw.systems.mb2b.Utilities.db.BareProduct
import daw.systems.mb2b.Utilities.db.CartProducts
import daw.systems.mb2b.View.ShopActivity.Adapters.ProductListInDetailsAdapter
import kotlin.jvm.internal.Ref

class MultiFragmentObserver(
    val first: Any, val second: Any, val third: Any, val kind: Int
): Observer<Any?> {
    override fun onChanged(data: Any?) {
        when (kind) {
            0 -> with (third as CartFragment) {
                val tempProd = first as Ref.IntRef
                val prodRow = second as CartProducts

                // The counter is bumped even for rows with no stock, so every row counts toward
                // completion.
                tempProd.element += 1
                // A null conversion factor counts as 1.0. For example, price 10.0, quantity 3, VAT
                // 23 and factor 1.0 add 30.0 to totalSum and 10 × 1.23 × 3 = 36.9 to totalVat.
                val convMaj = data as Double? ?: 1.0
                // Rows with nothing available add zero and skip accumulateTotals.
                if (prodRow.amountAvailable <= 0.0) {
                    totalSum += 0.0
                    totalVat += 0.0
                } else {
                    totalSum += prodRow.price * prodRow.quantity * convMaj
                    totalVat += prodRow.price.let { it * (1 + (prodRow.vat.toDouble() / 100)) } * prodRow.quantity * convMaj
                    accumulateTotals(prodRow, convMaj)
                }

                if (tempProd.element == cartItems.size) {
                    // The default locale may format with a comma, which is swapped for a dot, so
                    // 12,50 is shown as "12.50 zł".
                    binding!!.tvTotal.text = "${"%.2f".format(totalSum).replace(",", ".")} zł"
                    binding!!.tvTotalVat.text = "${"%.2f".format(totalVat).replace(",", ".")} zł"
                    updateSummaryViews()
                    // The net total is sent when the "price_order" preference is true; otherwise
                    // the gross total is sent.
                    viewModel.updateCartTotal(
                        if (!PreferenceManager.getDefaultSharedPreferences(requireContext()).getBoolean("price_order", false))
                            totalVat else totalSum,
                        requireActivity().findViewById<BottomNavigationView>(R.id.navShop)
                    )
                }
            }
            else -> with (first as ProductDetailFragment) {
                val detailRec = second as RecyclerView
                val orderDetailsBundle = third as Bundle
                val ids = data as List<BareProduct>

                // An empty list hides the similar-products card, yet the adapter and click handler
                // are still attached.
                if (ids.isEmpty())
                    binding!!.cardSimilarProductDetail.visibility = View.GONE
                detailRec.adapter = ProductListInDetailsAdapter(ids)
                detailRec.addOnItemClickListener(ProductDetailItemHandler(orderDetailsBundle, this, ids))
            }
        }
    }
}
