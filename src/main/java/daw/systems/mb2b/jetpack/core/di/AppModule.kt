/*
 * Declares the Koin dependency graph. Three singletons (database, navigator and preferences) are
 * shared by every consumer, and each screen gets its own view-model factory. Each get() call
 * resolves a constructor argument from the container by its declared type, so each constructor's
 * parameter types must be provided by a definition. Definitions that call androidApplication() or
 * androidContext() resolve only after the Android context has been given to Koin at startup.
 */
package daw.systems.mb2b.jetpack.core.di

import daw.systems.mb2b.Utilities.db.AppDatabase
import daw.systems.mb2b.ViewModel.LoginActivity.LoginActivityViewModel
import daw.systems.mb2b.jetpack.core.navigation.Navigator
import daw.systems.mb2b.jetpack.core.utilities.PreferencesManager
import daw.systems.mb2b.jetpack.shop.cart.viewmodels.CartBottomSheetViewModel
import daw.systems.mb2b.jetpack.shop.cart.viewmodels.CartNegotiationsViewModel
import daw.systems.mb2b.jetpack.shop.cart.viewmodels.CartViewModel
import daw.systems.mb2b.jetpack.shop.core.viewmodels.ShopViewModel
import daw.systems.mb2b.jetpack.shop.more.viewmodels.BalanceReportViewModel
import daw.systems.mb2b.jetpack.shop.more.viewmodels.MoreViewModel
import daw.systems.mb2b.jetpack.shop.more.viewmodels.ShopInfoViewModel
import daw.systems.mb2b.jetpack.shop.more.viewmodels.TransactionHistory.InvoiceTranHistDetailsViewModel
import daw.systems.mb2b.jetpack.shop.more.viewmodels.TransactionHistory.OrderTranHistDetailsViewModel
import daw.systems.mb2b.jetpack.shop.more.viewmodels.TransactionHistory.TransactionHistoryViewModelV2
import daw.systems.mb2b.jetpack.shop.more.viewmodels.orders.OrderDetailsViewModel
import daw.systems.mb2b.jetpack.shop.more.viewmodels.orders.OrdersViewModel
import daw.systems.mb2b.jetpack.shop.negotiations.viewmodels.NegotiationsViewModel
import daw.systems.mb2b.jetpack.shop.products.viewmodels.CategoriesViewModel
import daw.systems.mb2b.jetpack.shop.products.viewmodels.MultipleProductsBottomSheetViewModel
import daw.systems.mb2b.jetpack.shop.products.viewmodels.ProductDetailsViewModel
import daw.systems.mb2b.jetpack.shop.products.viewmodels.ProductsViewModel
import daw.systems.mb2b.jetpack.shop.products.viewmodels.ScannerViewModel
import daw.systems.mb2b.jetpack.shop.products.viewmodels.SubCategoriesViewModel
import daw.systems.mb2b.jetpack.shop.promotions.viewmodels.BrochureViewModel
import daw.systems.mb2b.jetpack.shop.promotions.viewmodels.ProductBundlesViewModel
import daw.systems.mb2b.jetpack.shop.promotions.viewmodels.PromotionsViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Being internal, the module is visible only inside this Gradle module, and it takes effect only
 * once it is passed to startKoin's module list.
 */
internal val appModule = module {

    // single builds the database lazily on first request and hands the same instance to every
    // later get().
    single<AppDatabase> {
        AppDatabase.getInstance(androidApplication())
    }

    single<Navigator>{
        Navigator()
    }

    // Built from androidContext(), the context registered when Koin is started.
    single<PreferencesManager> {
        PreferencesManager(androidContext())
    }

    // viewModel builds one instance per ViewModelStoreOwner and keeps it across configuration
    // changes until that owner is cleared.
    viewModel<LoginActivityViewModel> {
        LoginActivityViewModel(androidApplication(), get())
    }

    viewModel<ShopViewModel> {
        ShopViewModel(androidApplication(), get(), get(), get())
    }

    // The destructured value comes from parametersOf at the injection site. The caller must pass
    // exactly one value, for example parametersOf(42L), or resolution fails at runtime.
    viewModel<PromotionsViewModel> { (shopId: Long?) ->
        PromotionsViewModel(shopId, androidApplication(), get(), get())
    }

    // Parameters are positional, so the caller passes the type first and the subcategory id
    // second, as in parametersOf(type, 7). Swapping them fails the type cast when the lambda runs.
    viewModel<ProductsViewModel> { (type: String, subcategoryId: Int?) ->
        ProductsViewModel(type, subcategoryId, get(), get())
    }


    viewModel<ProductDetailsViewModel> {
        ProductDetailsViewModel(get())
    }

    viewModel<MultipleProductsBottomSheetViewModel> {
        MultipleProductsBottomSheetViewModel(get())
    }

    viewModel<CategoriesViewModel> {
        CategoriesViewModel(get())
    }

    viewModel<SubCategoriesViewModel> {
        SubCategoriesViewModel(get(), get())
    }

    viewModel<CartViewModel> {
        CartViewModel(get())
    }

    viewModel<CartNegotiationsViewModel> {
        CartNegotiationsViewModel(get())
    }

    viewModel<CartBottomSheetViewModel> {
        CartBottomSheetViewModel(get())
    }

    viewModel<ScannerViewModel> {
        ScannerViewModel(get())
    }

    // There is no get() here, so this view model takes no injected dependencies.
    viewModel<MoreViewModel> {
        MoreViewModel()
    }

    viewModel<ShopInfoViewModel> {
        ShopInfoViewModel(get())
    }

    viewModel<NegotiationsViewModel> {
        NegotiationsViewModel(get(), get())
    }

    // The caller must supply the Boolean, for example parametersOf(true). The remaining argument
    // comes from the container.
    viewModel<ProductBundlesViewModel> {(isFixedPrice: Boolean) ->
        ProductBundlesViewModel(isFixedPrice, get())
    }

    // brochureId is third in the constructor, between two container-resolved arguments. It is the
    // only value that comes from the caller.
    viewModel<BrochureViewModel> { (brochureId: Int) ->
        BrochureViewModel(androidApplication(), get(), brochureId, get())
    }

    viewModel<BalanceReportViewModel> {
        BalanceReportViewModel()
    }

    viewModel<OrdersViewModel> {
        OrdersViewModel()
    }

    viewModel<OrderDetailsViewModel> {
        OrderDetailsViewModel()
    }

    viewModel<TransactionHistoryViewModelV2> {
        TransactionHistoryViewModelV2()
    }

    viewModel<OrderTranHistDetailsViewModel> {
        OrderTranHistDetailsViewModel()
    }

    viewModel<InvoiceTranHistDetailsViewModel>{
        InvoiceTranHistDetailsViewModel()
    }

}
