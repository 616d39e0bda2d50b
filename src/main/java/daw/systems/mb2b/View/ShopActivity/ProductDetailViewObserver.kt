/*
 * Binds a ProductDetail to the detail screen's text views and stores it on the fragment. It then
 * starts the follow-up loads: the producer lookup, the unit rows shown in the detail recycler
 * view, and finally fragment.loadProduct().
 */
package daw.systems.mb2b.View.ShopActivity

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import daw.systems.mb2b.Utilities.observeOnce
import daw.systems.mb2b.Utilities.db.ProductDetail

class ProductDetailViewObserver(val fragment: ProductDetailFragment, val productName: TextView, val productDescription: TextView, val productNote: TextView, val btnShowDescription: AppCompatButton, val vat: TextView, val netPrice: TextView, val grossPrice: TextView, val ean: TextView, val productAcronym: TextView, val primary: TextView, val producer: TextView) :
    Observer<Any?> {
    override fun onChanged(t: Any?) {
        val product = t as ProductDetail
        // VAT counts as absent when it is null, "0.0" or "0". Otherwise gross is price × (1 +
        // vat/100), so price 100.0 with vat "8" gives 108.0.
        val price = if (product.vat != null && product.vat != "0.0" && product.vat != "0") {
            product.price * (product.vat!!.toDouble() / 100 + 1)
        } else {
            product.price
        }
        val priceStr: String = String.format("%.2f", price)
        // String.format follows the default locale, which may use a decimal comma, so "108,00" is
        // turned into "108.00".
        val priceStrFinal = priceStr.replace(",", ".")
        fragment.productDetail = product
        productName.text = product.name
        productDescription.text = product.description
        productNote.text = product.note

        // This reduces to showing the button when either the description or the note is non-blank.
        // It is never hidden here.
        if (productDescription.text.isBlank() && !productNote.text.isBlank() || !productDescription.text.isBlank()) {
            btnShowDescription.visibility = View.VISIBLE
        }

        fragment.categoryNames.add(product.unit)
        // The label shows the VAT with a percent sign, for example "8%". The zero or missing cases
        // show "0%".
        vat.text = if (product.vat != null && product.vat != "0.0" && product.vat != "0") {
            product.vat + "%"
        } else {
            "0%"
        }
        netPrice.text = String.format("%.2f", product.price).replace(",", ".") + " zł"

        grossPrice.text = "$priceStrFinal zł"
        ean.text = product.ean
        productAcronym.text = product.code

        // The producer lookup for fragment.productId is handed to ShopObserver with selector 4 and
        // the producer view.
        fragment.viewModel.productsDao
            .productProducer(fragment.productId)
            .observeOnce(
                fragment.viewLifecycleOwner,
                ShopObserver(4, producer)
            )
        primary.text = product.unit
        // The recycler view is assigned and given a vertical layout manager before the unit rows
        // are observed into it.
        fragment.recyclerView = fragment.binding!!.productDetailRecyclerViewDetails
        fragment.recyclerView.setLayoutManager(
            LinearLayoutManager(
                fragment.context,
                RecyclerView.VERTICAL,
                false
            )
        )
        val setupProductObserver = ProductUnitsCallback(fragment)
        // ProductUnitsCallback is wrapped in FunctionObserver so it can be passed to observe.
        val setupProductSamObserver = FunctionObserver(setupProductObserver)
        fragment.viewModel.queryDbProductUnitRows(fragment.productId).observe(
            fragment.viewLifecycleOwner,
            setupProductSamObserver
        )

        // Runs last, after productDetail has been set above.
        fragment.loadProduct()
    }
}
