/*
 * Shows a paged, filterable product list whose source comes from the fragment arguments: an EAN
 * scan's product ids, a promotion, products without a category, or a category path. onCreateView
 * reads the arguments, wires the search bar, the chips and the scroll listener, then loads the
 * first page through page(), whose LiveData result goes to a ProductListObserver. Loaded rows end
 * in filteredProducts. refreshList copies them into allProducts, filterProducts narrows that copy,
 * and showProducts puts the outcome into products, the list the adapter holds. Chip searches go
 * through the activity-scoped view model instead, and they stop paging until the chips are
 * cleared.
 */
package daw.systems.mb2b.View.ShopActivity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.android.material.textfield.TextInputEditText
import daw.systems.mb2b.Utilities.DataHolder
import daw.systems.mb2b.Utilities.db.AppDatabase
import daw.systems.mb2b.Utilities.db.ProductsWithPrices
import daw.systems.mb2b.Utilities.db.PromotionType
import daw.systems.mb2b.Utilities.observeOnce
import daw.systems.mb2b.View.ShopActivity.Adapters.ProductListAdapter
import daw.systems.mb2b.ViewModel.ShopActivity.ShopActivityViewModel
import daw.systems.mb2b.databinding.FragmentProductListBinding

/**
 * Paged product list of one promotion (args promotionTitle, promotionId, promotionType), one category
 * (title, full_category_name; "Inne" without a category lists the products that have none) or one
 * EAN scan (eanScan, eanTitle, productIds). Search chips and the promotion / availability filters
 * narrow what is loaded.
 */
class ProductListFragment : Fragment() {

    /**
     * Scoped to the activity, so this fragment shares one model instance with the activity and its
     * other fragments.
     */
    val shopViewModel: ShopActivityViewModel by activityViewModels()
    /**
     * Set in onCreateView and cleared in onDestroyView. Code that may run after the view is gone
     * must reach it through a null check, as refreshAdapter does.
     */
    var binding: FragmentProductListBinding? = null

    /**
     * Rows the adapter shows (the adapter holds this very list).
     */
    val products = ArrayList<ProductsWithPrices>()
    /**
     * The last loaded result before the chips and filters are applied.
     */
    val filteredProducts = ArrayList<ProductsWithPrices>()
    /**
     * Everything the filters work on: the loaded pages, or the search results.
     */
    val allProducts = ArrayList<ProductsWithPrices>()
    /**
     * Rows of the last chip search, kept apart from allProducts. search replaces them before
     * ProductListSearchListener receives the same list.
     */
    val searchedProducts = ArrayList<ProductsWithPrices>()

    var searchQuery = ""
    var searchActive = false
    /**
     * Counts the pages asked for since the last loadProducts. loadNextPage takes its offset from
     * loadedCount, not from this counter.
     */
    var currentPage = 0
    /**
     * Offset of the next page. loadProducts resets it to 0 and refreshList sets it to the number
     * of loaded rows, so after two full pages of pageSize 10 it is 20.
     */
    var loadedCount = 0
    /**
     * Rows per query for the promotion and category sources. The EAN scan query takes no limit.
     */
    val pageSize = 10
    var lastClickTime: Long = 0
    var selectedPosition: Int = -1
    val selectedIndex: Int get() = selectedPosition

    /**
     * The full_category_name argument. Null selects the no-category query, and a value containing
     * "/" picks observer mode 6 in loadNextPage.
     */
    var categoryId: String? = null
    /**
     * Stays null unless the arguments hold promotionId, so a category list never takes the
     * promotion branch of page.
     */
    var promotionId: Int? = null
    var promotionType: PromotionType? = null
    var eanScan = false
    var productIds: ArrayList<Int>? = null

    lateinit var searchBar: TextInputEditText
    lateinit var chipGroup: ChipGroup
    lateinit var chipDivide: View
    lateinit var clearSearchedProductsButton: ImageView
    /**
     * Refers to the same binding view as recommendedProductsRecyclerView.
     */
    var recyclerView: RecyclerView? = null
    lateinit var recommendedProductsRecyclerView: RecyclerView
    lateinit var recommendedProductsAdapter: ProductListAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val b = FragmentProductListBinding.inflate(inflater, container, false)
        binding = b

        // Without arguments every source field stays null and eanScan stays false, so page falls
        // to the no-category query.
        arguments?.let { args ->
            categoryId = args.getString("full_category_name")
            // containsKey is needed because getInt returns 0 for a missing key. Without it every
            // list would become a list for promotion 0.
            if (args.containsKey("promotionId")) {
                promotionId = args.getInt("promotionId")
                // An int that matches no PromotionType leaves promotionType null. page then
                // ignores promotionId and queries by category, and the access check below is
                // skipped.
                promotionType = PromotionType.values().firstOrNull { it.value == args.getInt("promotionType") }
            }
            eanScan = args.getBoolean("eanScan", false)
            productIds = args.getIntegerArrayList("productIds")
            // The title falls back in this order: promotion title, EAN title, category title, then
            // empty.
            b.title.text = args.getString("promotionTitle") ?: args.getString("eanTitle") ?: args.getString("title") ?: ""
        }

        searchBar = b.searchBar
        chipGroup = b.chipGroup
        chipDivide = b.chipsDivider
        clearSearchedProductsButton = b.clearButton
        recommendedProductsRecyclerView = b.recyclerView
        recyclerView = b.recyclerView

        // Both filter chips start from the values kept in DataHolder, so a filter switched on in
        // one list is still on in the next.
        b.filterPromotionChip.isChecked = DataHolder.listFilterPromotion
        b.filterAvailableChip.isChecked = DataHolder.listFilterAvailable
        b.filterPromotionChip.setOnClickListener(ChipClickListener(b.filterPromotionChip, this, 1))
        b.filterAvailableChip.setOnClickListener(ChipClickListener(b.filterAvailableChip, this, 2))

        searchBar.addTextChangedListener(ProductListSearchTextWatcher(this))
        // Every chip is removed first, so search("", false) finds an empty query and leaves search
        // mode.
        clearSearchedProductsButton.setOnClickListener {
            chipGroup.removeAllViews()
            chipDivide.visibility = View.GONE
            clearSearchedProductsButton.visibility = View.GONE
            search("", false)
        }

        val layoutManager = LinearLayoutManager(context)
        recommendedProductsRecyclerView.layoutManager = layoutManager
        recommendedProductsRecyclerView.addOnScrollListener(ProductListScrollListener(layoutManager, this))

        shopViewModel.cartItemsUpdated.observe(viewLifecycleOwner, ProductListObserverAdapter { ProductListAlreadyInCartListener(this).invoke(it as Pair<Int, Boolean>) })
        // Both observers are tied to viewLifecycleOwner and stop when the view is destroyed.
        AppDatabase.getInstance(requireActivity()).cartsInterface().sumCartValue(!DataHolder.priceOrder, DataHolder.currentContractorId)
            .observe(viewLifecycleOwner, ProductListObserverAdapter { ProductListCartTotalListener(this).invoke(it as Double) })

        val promotion = promotionId
        val type = promotionType
        if (promotion != null && type != null) {
            // Runs only for a promotion list with a known type. A non-null access result goes to
            // ProductListObserver in mode 0, and a null one is dropped.
            AppDatabase.getInstance(requireActivity()).promotionContractorsInterface().checkAccessToPromotion(promotion, DataHolder.currentContractorId, type)
                .observe(viewLifecycleOwner) { if (it != null) ProductListObserver(this, 0).onChanged(it) }
        }

        // The fragment object outlives its view on the back stack, so products may still hold
        // rows. Those rows are shown again instead of reloaded, and because the new view's list
        // has no adapter yet, refreshAdapter(false) still builds one.
        if (products.isEmpty()) loadProducts(categoryId, promotionType) else refreshAdapter(false)
        return b.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    /**
     * Loads the first page of this list's source again; the rows replace the shown ones.
     */
    fun loadProducts(categoryId: String?, promotionType: PromotionType?) {
        currentPage = 0
        loadedCount = 0
        // Mode 11 marks an EAN scan result and 10 any other first page. page returns null only for
        // an EAN scan without productIds, and then nothing loads.
        page(categoryId, promotionType, 0)?.observeOnce(viewLifecycleOwner, ProductListObserver(this, if (eanScan) 11 else 10))
    }

    /**
     * Appends the next page, unless search results or an EAN scan are shown.
     */
    fun loadNextPage() {
        // An EAN scan has no paged query, and with a search active the shown rows are search
        // results, so no page is appended.
        if (searchActive || eanScan) return
        currentPage++
        val kind = when {
            // Observer mode by source: 2 for a promotion, 4 without a category, 6 for a category
            // path containing "/", 8 for any other category.
            promotionId != null -> 2
            categoryId == null -> 4
            // The !! holds because the branch above already handled null.
            categoryId!!.contains("/") -> 6
            else -> 8
        }
        // With loadedCount 20 this asks for rows 20 to 29.
        page(categoryId, promotionType, loadedCount)?.observeOnce(viewLifecycleOwner, ProductListObserver(this, kind))
    }

    /**
     * Picks the query in a fixed order. An EAN scan wins over everything else, then a promotion
     * with a known type, then no category, then the category path. Each paged query returns up to
     * pageSize rows from offset for the current contractor.
     */
    private fun page(categoryId: String?, promotionType: PromotionType?, offset: Int): LiveData<List<ProductsWithPrices>>? {
        val db = AppDatabase.getInstance(requireActivity())
        val contractorId = DataHolder.currentContractorId
        val promotion = promotionId
        return when {
            eanScan -> productIds?.let { db.productsInterface().getEanScanProducts(contractorId, it) }
            promotion != null && promotionType != null -> db.productPromotionsInterface().getPromotionProductsV2(promotion, contractorId, pageSize, offset, promotionType)
            categoryId == null -> db.productCategoriesInterface().getNoCategoriesProducts(pageSize, offset, contractorId)
            else -> db.productCategoriesInterface().getProductsInCategories(categoryId, pageSize, offset, contractorId)
        }
    }

    fun selectedCategory(): String? = categoryId

    /**
     * Switches the list to another category; without an active search its first page loads.
     */
    fun updateCategory(category: String?) {
        // During a search only the field changes and the search results stay shown.
        categoryId = category
        if (!searchActive) loadProducts(category, promotionType)
    }

    /**
     * Adds query as a chip when asked, then searches the products for the words of all chips.
     * With no chips left the list leaves search mode and shows the loaded rows again.
     */
    fun search(query: String, addChip: Boolean) {
        // A blank query never becomes a chip. Trimming turns typed "tea " into the chip "tea".
        if (addChip && query.isNotBlank()) addChip(query.trim())
        searchQuery = ""
        // Chips "tea" and "green" give "tea green ", which is trimmed before the query.
        for (i in 0 until chipGroup.childCount) searchQuery += (chipGroup.getChildAt(i) as Chip).text.toString() + " "
        searchBar.setText("")
        // A blank query means no chips are left. Search mode ends and the filtered allProducts are
        // shown again.
        if (searchQuery.isBlank()) {
            searchActive = false
            showProducts(filterProducts())
            return
        }
        searchActive = true
        shopViewModel.queryDbSearchProducts(searchQuery.trim(), DataHolder.listFilterAvailable, false).observeOnce(viewLifecycleOwner) {
            searchedProducts.clear()
            searchedProducts.addAll(it)
            ProductListSearchListener(this).invoke(it)
        }
    }

    /**
     * The close icon's listener receives this chip, so it can act on that one chip alone.
     */
    private fun addChip(text: String) {
        val chip = Chip(context, null)
        chip.text = text
        chip.isCloseIconVisible = true
        chip.setOnCloseIconClickListener(ChipClickListener(this, chip))
        chipGroup.addView(chip)
        // Shown once a chip exists. The clear button hides both again.
        chipDivide.visibility = View.VISIBLE
        clearSearchedProductsButton.visibility = View.VISIBLE
    }

    /**
     * Typing filters the rows by the text; a space after a word (or addChip) turns the word into a chip.
     */
    fun filterProducts(text: String, addChip: Boolean) {
        // "tea" only filters the loaded rows, while "tea " with a trailing space becomes a chip
        // and starts a database search.
        if (text.isNotBlank() && (addChip || text.endsWith(" "))) {
            search(text, true)
        } else {
            showProducts(filterProducts())
        }
    }

    /**
     * allProducts narrowed by the promotion and availability filters and by the words typed in the
     * search bar (chips search the database instead, see search).
     */
    fun filterProducts(): List<ProductsWithPrices> {
        // The check avoids reading an uninitialized bar before onCreateView. Empty parts are
        // dropped, so "Green  TEA" gives ["green", "tea"], and both must appear in the lowercased
        // name.
        val words = if (::searchBar.isInitialized) searchBar.text.toString().lowercase().split(" ").filter { it.isNotEmpty() } else emptyList()
        // The promotion filter keeps rows whose promotionId is neither null nor 0. The
        // availability filter keeps rows with amountAvailable above 0.
        return allProducts.filter { product ->
            (!DataHolder.listFilterPromotion || (product.promotionId != null && product.promotionId != 0)) &&
                (!DataHolder.listFilterAvailable || product.amountAvailable > 0) &&
                words.all { product.name.lowercase().contains(it) }
        }
    }

    fun applyFilters() {
        showProducts(filterProducts())
    }

    fun showProducts(list: List<ProductsWithPrices>) {
        // Copying first keeps the rows if the caller passes products itself, since clear would
        // otherwise empty the source before addAll.
        val shown = ArrayList(list)
        products.clear()
        products.addAll(shown)
        refreshAdapter(true)
    }

    /**
     * Takes the last loaded rows (filteredProducts) as the base of the filters and shows them.
     */
    fun refreshList(scrollToTop: Boolean) {
        allProducts.clear()
        allProducts.addAll(filteredProducts)
        // Keeps the offset equal to the rows loaded so far, so loadNextPage continues right after
        // them.
        loadedCount = filteredProducts.size
        showProducts(filterProducts())
        if (scrollToTop) recommendedProductsRecyclerView.scrollToPosition(0)
    }

    /**
     * Binds products to the list; renew makes a new adapter, otherwise the existing one is told
     * that its rows changed.
     */
    fun refreshAdapter(renew: Boolean) {
        // Builds a new adapter when asked, when none was built yet, or when a new view's list has
        // none.
        if (renew || !::recommendedProductsAdapter.isInitialized || recommendedProductsRecyclerView.adapter == null) {
            recommendedProductsAdapter = ProductListAdapter(products, ProductListRecycleClickListener(this), shopViewModel)
            recommendedProductsRecyclerView.adapter = recommendedProductsAdapter
        } else {
            // The adapter holds products itself, which was changed in place, so every row is
            // redrawn.
            recommendedProductsAdapter.notifyDataSetChanged()
        }
        // Shows the empty message when no row passed the filters. This step is skipped once the
        // view is destroyed.
        binding?.tvNoItems?.visibility = if (products.isEmpty()) View.VISIBLE else View.GONE
    }
}
