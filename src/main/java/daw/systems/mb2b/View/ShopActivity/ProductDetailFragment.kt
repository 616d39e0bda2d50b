/*
 * Shows one product's details: onCreateView reads the product id, an optional promotion id and
 * type, and a fromList flag from the arguments, then starts one-shot LiveData queries plus two
 * background-thread database reads whose results go back to the UI thread through ShopSetupTask.
 * Detail fragments are added on top of each other by the click handlers, and when one not opened
 * from a list is destroyed it posts to an activity-scoped signal. On that signal, the fragment
 * whose recorded back-stack count equals the current count reruns loadProduct and
 * loadProductSpecification. Clicks either toggle one of three collapsible sections or open the
 * cart dialog, whose results restyle the fab and are posted to the activity model.
 */
package daw.systems.mb2b.View.ShopActivity

import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.github.chrisbanes.photoview.PhotoView
import com.google.android.material.bottomappbar.BottomAppBar
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import daw.systems.mb2b.R
import daw.systems.mb2b.Utilities.DataHolder
import daw.systems.mb2b.Utilities.HelperDialogs
import daw.systems.mb2b.Utilities.observeOnce
import daw.systems.mb2b.Utilities.db.AppDatabase
import daw.systems.mb2b.Utilities.db.ProductDetail
import daw.systems.mb2b.Utilities.db.PromotionType
import daw.systems.mb2b.ViewModel.ShopActivity.ShopActivityViewModel
import daw.systems.mb2b.databinding.FragmentProductDetailBinding
import kotlin.concurrent.thread

class ProductDetailFragment : Fragment(), View.OnClickListener {

  /**
   * Set in onCreateView and cleared in onDestroyView, so it is non-null only while the view
   * exists.
   */
  private var _binding: FragmentProductDetailBinding? = null

  var productDetail: ProductDetail? = null

  /**
   * Stays NO_VALUE only when the fragment has no arguments, which skips the product-specific
   * queries in onCreateView.
   */
  var productId: Int = NO_VALUE

  private var promotionId: Int? = null

  private var promotionType: PromotionType? = null

  /**
   * Must be assigned before ProductUnitsCallback runs, since reading an unassigned lateinit
   * property throws.
   */
  lateinit var recyclerView: RecyclerView
  lateinit var contentRecyclerView: RecyclerView
  lateinit var recommendedRecyclerView: RecyclerView
  /**
   * Filled by ProductUnitsCallback with one name per unit, appended on each call.
   */
  val categoryNames: MutableList<String> = ArrayList()
  lateinit var fab: FloatingActionButton

  /**
   * Each flag holds whether its section is open and is flipped by toggleSection's callback after
   * the views change.
   */
  private var isFirstSectionExpanded = false
  private var isSecondSectionExpanded = false
  private var isThirdSectionExpanded = false

  lateinit var productImage: PhotoView

  /**
   * Time of the last accepted click, so clicks that onClick ignores do not extend the 100 ms
   * window.
   */
  private var lastClickTime = 0L
  /**
   * Back-stack size when the view was created, compared in the back-navigation observer to tell
   * whether this fragment is on top again.
   */
  private var backStackEntryCount = NO_VALUE
  private var isFromList = false

  /**
   * Activity-scoped and shared with other fragments of the same activity, unlike viewModel, which
   * is a separate instance of the same class owned by this fragment.
   */
  private val activityViewModel: ShopActivityViewModel by activityViewModels()
  val viewModel: ShopActivityViewModel by viewModels()

  /**
   * Throws a NullPointerException if read before onCreateView or after onDestroyView.
   */
  val binding: FragmentProductDetailBinding
    get() = _binding!!

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    backStackEntryCount = requireActivity().supportFragmentManager.backStackEntryCount
    if (activity != null) {
      fab = requireActivity().findViewById(R.id.fab)
    }
    _binding = FragmentProductDetailBinding.inflate(inflater, container, false)

    arguments?.let {
      productId = it.getInt("productId")
      // A missing key yields NO_VALUE, which takeIf turns into null, so a stored -1 also counts as
      // no promotion.
      promotionId = it.getInt("promotionId", NO_VALUE).takeIf { id -> id != NO_VALUE }
      promotionType = it.getInt("promotionType", NO_VALUE).takeIf { type -> type != NO_VALUE }
        ?.let { it1 ->
          PromotionType.fromInt(
            it1
          )
        }
      isFromList = it.getBoolean("fromList", false)
    }

    productImage = binding.productDetailImage
    //Load the details from database/Adapters
    if (productId != -1) {
      viewModel.queryDbProductDetails(productId).observeOnce(viewLifecycleOwner,
        ProductDetailViewObserver(
          this@ProductDetailFragment,
          binding.productDetailName,
          binding.productDetailDescriptionContent,
          binding.productDetailNoteContent,
          binding.btnShowProductDescription,
          binding.productDetailVat,
          binding.productDetailNetPrice,
          binding.productDetailGrossPrice,
          binding.productDetailEan,
          binding.productDetailAcronym,
          binding.productDetailPrimaryUnit,
          binding.productDetailProducer
        )
      )
      // Queries the image only while the PhotoView has no drawable yet.
      if (productImage.drawable == null) {
        viewModel.getProductImage(productId).observeOnce(
          viewLifecycleOwner,
          ProductDetailObserver(
            this@ProductDetailFragment,
            2
          )
        )
      }
      loadProductSpecification()
    }

    // Empty bundle passed on to the list observer for the random products.
    val args = Bundle()
    contentRecyclerView = binding.productContentHorizontalRecyclerView
    contentRecyclerView.layoutManager =
      GridLayoutManager(context, 1, GridLayoutManager.HORIZONTAL, false)
    // Asks for 10 random products with this productId and the current contractor id; it runs even
    // when productId is NO_VALUE.
    viewModel.productsDao.loadRandomProducts(
      10, productId, DataHolder.currentContractorId
    ).observeOnce(viewLifecycleOwner,
      ProductDetailListObserver(
        this,
        args,
        1
      )
    )

    setupProducerProducts(productId)
    setupTopSelling(productId)

    binding.btnShowProductDescription.setOnClickListener(this)
    binding.btnShowProductDetail.setOnClickListener(this)
    binding.btnShowProductSpecification.setOnClickListener(this)

    activityViewModel.backFromProductDetailsLazy.value.observe(
      viewLifecycleOwner
    ) {
      // Example: a fragment created when the count was 3 reloads only when the count is back to 3,
      // so fragments lower in the stack ignore the signal.
      if (requireActivity().supportFragmentManager.backStackEntryCount == backStackEntryCount) {
        loadProduct()
        loadProductSpecification()
      }
    }


    return binding.root
  }

  private fun setupProducerProducts(productId: Int) {
    // The database is read off the main thread. If the fragment is detached first, the result is
    // dropped, or requireActivity throws and that exception is caught below.
    thread {
      try {
        // Like setupTopSelling, this runs off the main thread and passes its result to
        // ShopSetupTask on the UI thread, with a different integer tag.
        val product = AppDatabase.getInstance(requireActivity()).productsInterface()
          .findById(productId)
        activity?.runOnUiThread(
          ShopSetupTask(
            product,
            this,
            1
          )
        )
      } catch (e: IllegalStateException) {
        e.printStackTrace()
      }
    }
  }

  private fun setupTopSelling(productId: Int) {
    thread {
      try {
        val categories = AppDatabase.getInstance(requireActivity()).productsInterface()
          .loadProductCategories(productId)
        activity?.runOnUiThread(
          ShopSetupTask(
            categories,
            this,
            2
          )
        )
      } catch (e: IllegalStateException) {
        e.printStackTrace()
      }
    }
  }

  override fun onDestroy() {
    // Opened from a list: restores the bottom navigation and hides the bottom app bar and the fab;
    // the isInitialized check covers a fab never looked up.
    if (isFromList) {
      activity?.findViewById<BottomNavigationView>(R.id.nav_bottom)?.visibility =
        View.VISIBLE
      activity?.findViewById<BottomAppBar>(R.id.bottomAppBar)?.visibility =
        View.GONE
      if (::fab.isInitialized) {
        fab.visibility = View.GONE
      }
    } else {
      // Posting wakes the backFromProductDetailsLazy observers of the detail fragments still
      // alive, and postValue delivers the value later on the main thread.
      activityViewModel.backFromProductDetailsLazy.value.postValue(0)
    }
    super.onDestroy()
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Releases the view hierarchy, because the fragment instance can outlive its view.
    _binding = null
  }

  override fun onPause() {
    super.onPause()
  }

  fun loadProduct() {
    // Observed once with viewLifecycleOwner, so it must run only while the view exists.
    viewModel.checkIfInCart(productId).observeOnce(
      viewLifecycleOwner,
      ProductDetailObserver(this, 0)
    )
  }

  private fun loadProductSpecification() {
    viewModel.queryDbProductStock(productId).observeOnce(
      viewLifecycleOwner, ProductDetailObserver(
        this, 1
      )
    )
  }


  override fun onClick(view: View?) {
    // Debounce, for example: a click at 1000 ms is accepted, one at 1050 ms is ignored, and one at
    // 1120 ms is accepted.
    if (SystemClock.elapsedRealtime() - lastClickTime < 100) return
    lastClickTime = SystemClock.elapsedRealtime()
    // isExpanded is the state before the click: a closed section becomes visible with a
    // TextColorPrimary background and hint text, an open one is hidden with the colours swapped,
    // and then the callback flips the flag.
    fun toggleSection(
      layoutId: Int,
      buttonId: Int,
      isExpanded: Boolean,
      isExpandedToggle: () -> Unit
    ) {
      val rootView = requireView()
      val layout: LinearLayout = rootView.findViewById(layoutId)
      val button: Button = rootView.findViewById(buttonId)

      if (!isExpanded) {
        layout.visibility = View.VISIBLE
        button.setBackgroundColor(resources.getColor(R.color.TextColorPrimary, null))
      } else {
        layout.visibility = View.GONE
        button.setBackgroundColor(resources.getColor(R.color.hint, null))
      }
      button.setTextColor(
        if (!isExpanded) resources.getColor(R.color.hint, null)
        else resources.getColor(R.color.TextColorPrimary, null)
      )
      isExpandedToggle()
    }
    when (view?.id) {
      R.id.fab -> {
        try {
          // The callbacks restyle the fab only when passed true, and post productId to the
          // activity-scoped model so other fragments of the activity can react.
          HelperDialogs.CartDialogV2(
            layoutInflater, requireActivity(), productId, viewModel, -1,
            promotionId = promotionId,
            promotionType = promotionType,
            callback =
              {
                if (it) {
                  fab.setImageResource(R.drawable.ic_shopping_cart_checkout_white_24dp)
                  fab.imageTintList = context?.let { it1 ->
                    ContextCompat.getColorStateList(
                      it1, R.color.white
                    )
                  }
                  fab.backgroundTintList = context?.let { it1 ->
                    ContextCompat.getColorStateList(
                      it1, R.color.TextColorDefault
                    )
                  }
                  fab.contentBackground?.setTintList(context?.let { it1 ->
                    ContextCompat.getColorStateList(
                      it1, R.color.TextColorDefault
                    )
                  })
                  activityViewModel.addedToCartDetailsLazy.value.postValue(productId)
                }
              },
            removeToCart =
              {
                if (it) {
                  fab.setImageResource(R.drawable.ic_baseline_shopping_list_24)
                  fab.imageTintList = context?.let { it1 ->
                    ContextCompat.getColorStateList(
                      it1, R.color.TextColorDefault
                    )
                  }
                  fab.backgroundTintList = context?.let { it1 ->
                    ContextCompat.getColorStateList(
                      it1, R.color.TextColorDefault
                    )
                  }
                  fab.contentBackground?.setTintList(context?.let { it1 ->
                    ContextCompat.getColorStateList(
                      it1, R.color.white
                    )
                  })
                  activityViewModel.removedFromCartDetailsLazy.value.postValue(productId)
                }
              }
          ).openCartDialog()
        } catch (e: IllegalStateException) {
          e.printStackTrace()
        }
      }

      R.id.btn_show_product_description -> {
        toggleSection(
          R.id.ll_product_description,
          R.id.btn_show_product_description,
          isFirstSectionExpanded
        ) {
          isFirstSectionExpanded = !isFirstSectionExpanded
        }
      }

      R.id.btn_show_product_detail -> {
        toggleSection(
          R.id.ll_product_detail,
          R.id.btn_show_product_detail,
          isSecondSectionExpanded
        ) {
          isSecondSectionExpanded = !isSecondSectionExpanded
        }
      }

      R.id.btn_show_product_specification -> {
        toggleSection(
          R.id.ll_product_specification,
          R.id.btn_show_product_specification,
          isThirdSectionExpanded
        ) {
          isThirdSectionExpanded = !isThirdSectionExpanded
        }
      }

    }
  }

  companion object {
    /**
     * Sentinel for absent ids, used as the default when reading the arguments.
     */
    const val NO_VALUE = -1
  }
}
