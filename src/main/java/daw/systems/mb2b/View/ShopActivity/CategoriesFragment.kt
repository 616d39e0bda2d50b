/*
 * Shows the top-level product categories in a one-column animated grid and opens the matching
 * screen when one is tapped. The categories list is the adapter's data; onStart builds the UI
 * directly only when it already holds items, otherwise it hands this fragment to a one-shot
 * CategoriesFragmentObserver on the view model's productCategories. setupUI also observes the
 * cart's summed value from the local database with a second CategoriesFragmentObserver tied to the
 * view lifecycle. onDestroyView empties the list so the next view loads it again.
 */
package daw.systems.mb2b.View.ShopActivity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.preference.PreferenceManager
import daw.systems.mb2b.R
import daw.systems.mb2b.Utilities.DataHolder
import daw.systems.mb2b.Utilities.OnItemClickListener
import daw.systems.mb2b.Utilities.addOnItemClickListener
import daw.systems.mb2b.Utilities.db.AppDatabase
import daw.systems.mb2b.Utilities.db.CategoryWithPriority
import daw.systems.mb2b.Utilities.observeOnce
import daw.systems.mb2b.View.ShopActivity.Adapters.CategoriesAdapter
import daw.systems.mb2b.ViewModel.ShopActivity.ShopActivityViewModel

class CategoriesFragment : Fragment() {
    companion object {
        /**
         * Index passed to CategoriesFragmentObserver for the category load; the cart-sum observer
         * gets 1 instead.
         */
        private const val defaultIndex = 0

    }
    /**
     * Set in onCreateView, so setupUI and onDestroyView must only run after the view has been
     * created.
     */
    lateinit var recyclerView: RecyclerView


    /**
     * Shared by the adapter and the click listener, which index it by adapter position; whether it
     * is empty in onStart decides between loading and just rebuilding the UI.
     */
    val categories = arrayListOf<CategoryWithPriority>()


    val viewModel: ShopActivityViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root = inflater.inflate(R.layout.categories_fragment, container, false)
        recyclerView = root.findViewById(R.id.recyclerViewCategories)


        return root
    }

    override fun onDestroyView() {
        // Detaches the adapter from the departing view, and clearing the list makes the next
        // onStart fetch the categories again.
        recyclerView.adapter = null
        categories.clear()
        super.onDestroyView()
    }

    override fun onStart() {
        if(categories.isEmpty()) {
            // observeOnce with viewLifecycleOwner ties the one-shot observer to the view, which
            // exists here because onCreateView has already run.
            viewModel.productCategories.observeOnce(viewLifecycleOwner, CategoriesFragmentObserver(this, defaultIndex))

        } else {
            setupUI()
        }

        super.onStart()
    }

    fun setupUI() {
        val listAnimationController = AnimationUtils.loadLayoutAnimation(context, R.anim.linear_item_layout_fall_down)
        recyclerView.run {
            layoutAnimation = listAnimationController
            layoutManager = GridLayoutManager(this@CategoriesFragment.context, 1)
            val adapter = CategoriesAdapter(categories)
            setItemViewCacheSize(15)
            this.adapter = adapter
            val itemListener  = object : OnItemClickListener {
                override fun onItemClicked(position : Int, view: View) {
                    // A category named "Inne" always opens a product list with only a title and no
                    // full_category_name, even if it has subcategories.
                    if(categories[position].name == "Inne") {
                        val bundle = Bundle().also { it.putString("title", categories[position].name) }
                        val fragment = ProductListFragment()
                        fragment.arguments = bundle
                        activity?.supportFragmentManager?.beginTransaction()
                            ?.replace(
                                R.id.shopActivityHost,
                                fragment, "TAGProductListFragment"
                            )
                            ?.addToBackStack("productListFragment")
                            ?.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                            ?.commit()
                    } else if(categories[position].hasSubcategory != false){
                        val bundle = Bundle().also { it.putString("title", categories[position].name) }
                        val fragment = SubcategoryFragment()
                        fragment.arguments = bundle
                        activity?.supportFragmentManager?.beginTransaction()
                            ?.replace(
                                R.id.shopActivityHost,
                                fragment, "TAGSubcategoryFragment"
                            )
                            ?.addToBackStack("subcategory")
                            ?.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                            ?.commit()
                    } else {
                        val bundle = Bundle().also {
                            // Leaf categories pass their name as full_category_name, which the
                            // other two branches omit.
                            it.putString("full_category_name", categories[position].name)
                            it.putString("title", categories[position].name)
                        }
                        val fragment = ProductListFragment()
                        fragment.arguments = bundle
                        activity?.supportFragmentManager?.beginTransaction()
                            ?.replace(
                                R.id.shopActivityHost,
                                fragment, "TAGProductListFragment"
                            )
                            ?.addToBackStack("productListFragment")
                            ?.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                            ?.commit()
                    }
                }
            }
            addOnItemClickListener(itemListener)
        }

        // cart value observer
        val isGross = !PreferenceManager.getDefaultSharedPreferences(requireActivity()).getBoolean("price_order", false)
        val commonPricesInterface = AppDatabase.getInstance(requireContext()).cartsInterface()
        // The sum for the current contractor is observed for the whole view lifetime, not once, so
        // every cart change keeps reaching the observer with index 1.
        commonPricesInterface.sumCartValue(isGross, DataHolder.currentContractorId).observe(viewLifecycleOwner, CategoriesFragmentObserver(this, 1))
    }
}
