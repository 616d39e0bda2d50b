/*
 * Handles LiveData values for three shop screens, and caseIndex decides what target is and what
 * callingItem carries. Case 0 turns the product ids found for a scanned barcode into an error
 * dialog, a product detail screen or a product list. Case 1 turns a stock quantity into an
 * out-of-stock dialog or the cart dialog for a brochure product. Any other index fills the
 * subcategory list and wires its clicks to open item lists. target, callingItem and the emitted
 * value are all cast on arrival, so all three must match the chosen index or the cast throws.
 */
package daw.systems.mb2b.View.ShopActivity

import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.zxing.integration.android.IntentResult

import daw.systems.mb2b.R
import daw.systems.mb2b.Utilities.DataHolder
import daw.systems.mb2b.Utilities.HelperDialogs
import daw.systems.mb2b.Utilities.OnItemClickListener
import daw.systems.mb2b.Utilities.addOnItemClickListener
import daw.systems.mb2b.Utilities.removePolishAccents
import daw.systems.mb2b.Utilities.db.BareProduct
import daw.systems.mb2b.Utilities.db.CategoryWithPriority
import daw.systems.mb2b.View.ShopActivity.Adapters.SubcategoryAdapter

/**
 * callingItem is read differently in each case: as the scan result, as the product list whose
 * first entry is used, or as the root view holding the list and title.
 */
class ShopActivityObserver2(val target: Any, val caseIndex: Int, val callingItem: Any) :
    Observer<Any?> {
    override fun onChanged(it: Any?) {
        when (caseIndex) {
            0 -> {
                target as ShopActivity
                callingItem as IntentResult
                it as List<Int>

                var tag: String

                // An empty id list means no product matched the code; the dialog only informs the
                // user and leaves the current screen in place.
                if (it.isEmpty()) {
                    Log.d("scanButton:", "Nie znaleziono towaru o takim kodzie.")
                    val dialog = MaterialAlertDialogBuilder(target)
                    dialog.setTitle("Błąd")
                    dialog.setMessage("Nie znaleziono towaru o podanym kodzie EAN")
                    dialog.setPositiveButton("OK", null)
                    val create = dialog.create()
                    create.window?.setGravity(Gravity.BOTTOM)

                    create.show()
                } else {
                    var fragment: Fragment
                    var fragmentTag: String?
                    val bundle = Bundle()
                    // A single match opens the detail screen directly; its transaction has no
                    // fragment tag, only a back stack name.
                    if (it.size == 1) {
                        val productId = it[0]
                        bundle.putInt("productId", productId)
                        bundle.putBoolean("fromList", true)
                        fragment =
                            ProductDetailFragment()
                        fragment.arguments = bundle
                        fragmentTag = null
                        tag = "ProductDetailFragment"
                    } else {
                        bundle.putBoolean("eanScan", true)
                        // The title embeds the scanned contents, and every matching id goes into
                        // the list screen's arguments.
                        bundle.putString("eanTitle", "Produkty o kodzie ean: ${callingItem.contents}")
                        bundle.putIntegerArrayList("productIds", ArrayList(it))
                        fragment =
                            ProductListFragment()
                        fragment.arguments = bundle
                        fragmentTag = "TAGItemListFragment"
                        tag = "itemList"
                    }
                    // Both branches replace whatever sits in item_list_fragment_container and push
                    // the transaction onto the back stack, so Back returns to the previous screen.
                    target.supportFragmentManager.beginTransaction()
                        .replace(R.id.item_list_fragment_container, fragment, fragmentTag)
                        .addToBackStack(tag)
                        .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                        .commit()
                }
            }
            1 -> {
                target as BrochureFragment
                callingItem as ArrayList<BareProduct>

                // A null quantity throws at the !! below; zero or less is treated as out of stock.
                it as Double?

                if (it!! <= 0.0) {

                    val builder = MaterialAlertDialogBuilder(target.requireContext())
                    builder.setTitle("Produkt niedostępny")
                        .setMessage("Brak towaru na stanie")
                        .setCancelable(true)
                        .setPositiveButton(
                            "OK",
                            ShopDialogClickListener(2)
                        )
                    val dialog = builder.create()
                    dialog.window?.setGravity(Gravity.BOTTOM)
                    dialog.show()
                } else {
                    // Only callingItem[0] is used, so an empty list throws
                    // IndexOutOfBoundsException. The promotion id and type are read from
                    // DataHolder at this moment, and each listener argument gets its own
                    // BrochureDialogListener instance.
                    val cartDialog =
                        HelperDialogs.CartDialogV2(
                            target.requireActivity().layoutInflater,
                            target.requireActivity(),
                            callingItem[0].id,
                            target.shopViewModel,
                            -1,
                            DataHolder.currentPromotionId,
                            DataHolder.currentPromotionType,
                            target.BrochureDialogListener(),
                            target.BrochureDialogListener()
                        )
                    cartDialog.openCartDialog()
                }
                // This runs after either branch, so the loading state ends whether the stock
                // dialog or the cart dialog opens.
                target.showLoading(false)
            }
            else -> {

                target as SubcategoryFragment
                callingItem as View
                it as List<CategoryWithPriority>

                // The list is stored on the fragment because the click handler reads target.list
                // by position, and those positions must match the adapter's rows.
                target.list = it
                target.recyclerView = callingItem.findViewById(R.id.recycler_view)
                with(target.recyclerView) {
                    layoutManager = LinearLayoutManager(target.context)
                }

                // The default is used only when arguments exist without a title key; null
                // arguments give a null title.
                val title: String? = target.arguments?.getString("title", "Tytuł")

                callingItem.findViewById<TextView>(R.id.market_name).text = title


                target.recyclerView.adapter = SubcategoryAdapter(target.requireActivity(),target.list)

                target.recyclerView.addOnItemClickListener(object : OnItemClickListener { override fun onItemClicked(position: Int, view: View) {

                    val selectedItem = target.list[position]

                    val tag = selectedItem.name
                    val subcategoryTitle = selectedItem.name
                    val subcategoryId =
                        selectedItem.id



                    // The catch-all entry is recognised by its name. It loads products for every
                    // other subcategory at once and marks the view model as showing an item list.
                    if (tag == "ZOBACZ WSZYSTKO") {
                        target.viewModel.itemListSelected = true

                        var subcategoriesNames = ArrayList<CategoryWithPriority>()

                        target.list.forEach {
                            if (it.name != "ZOBACZ WSZYSTKO") {
                                subcategoriesNames.add(it)
                            }
                        }

                        // promotionId is 0 when the key is missing, and with no arguments at all
                        // the !! throws. A null title becomes empty before its Polish accents are
                        // removed.
                        target.viewModel.getProductsForPromotion(
                            target.arguments?.getInt("promotionId", 0)!!,
                            subcategoriesNames,
                            title.orEmpty().removePolishAccents()
                        ).observe(target.requireActivity(), Observer {

                            // The observer is tied to the activity rather than to this fragment's
                            // view, and each emission of the returned LiveData builds and commits
                            // a new transaction.
                            val fragment =
                                SubcategoryItemListFragment()
                            val bundle = Bundle()
                            bundle.putInt(
                                "promotionId",
                                target.arguments?.getInt("promotionId", 0)!!
                            )
                            bundle.putString("promotionTitle", title)
                            bundle.putString("subcategoryTitle", subcategoryTitle)
                            bundle.putInt("subcategoryId", subcategoryId)
                            // seeEverything is the only argument that differs from the
                            // single-subcategory path below.
                            bundle.putBoolean("seeEverything", true)
                            fragment.arguments = bundle
                            target.requireActivity().supportFragmentManager.beginTransaction()
                                .replace(
                                    R.id.item_list_fragment_container,
                                    fragment,
                                    "subcategoryItemListFragment"
                                )
                                .addToBackStack("subcategoryItemListFragment")
                                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                                .commit()
                        })
                    } else {
                        // A normal subcategory navigates at once, without loading products first.
                        val fragment =
                            SubcategoryItemListFragment()
                        val bundle = Bundle()
                        bundle.putInt("promotionId", target.arguments?.getInt("promotionId", 0)!!)
                        bundle.putString("promotionTitle", title)
                        bundle.putString("subcategoryTitle", subcategoryTitle)
                        bundle.putInt("subcategoryId", subcategoryId)
                        fragment.arguments = bundle
                        target.requireActivity().supportFragmentManager.beginTransaction()
                            .replace(
                                R.id.item_list_fragment_container,
                                fragment,
                                "subcategoryItemListFragment"
                            )
                            .addToBackStack("subcategoryItemListFragment")
                            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                            .commit()
                    }
                } })


            }
        }


    }
}
