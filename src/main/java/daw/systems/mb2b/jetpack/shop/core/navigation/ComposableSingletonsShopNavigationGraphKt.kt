package daw.systems.mb2b.jetpack.shop.core.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import daw.systems.mb2b.Utilities.db.promotions.PromotionEnums
import daw.systems.mb2b.jetpack.shop.cart.screens.CartNegotiationsScreen
import daw.systems.mb2b.jetpack.shop.cart.screens.CartScreen
import daw.systems.mb2b.jetpack.shop.more.screens.BalanceReportScreen
import daw.systems.mb2b.jetpack.shop.more.screens.MoreScreen
import daw.systems.mb2b.jetpack.shop.more.screens.Orders.OrderDetailsScreen
import daw.systems.mb2b.jetpack.shop.more.screens.Orders.OrdersScreen
import daw.systems.mb2b.jetpack.shop.more.screens.TransactionHistory.InvoiceTranHistDetailsScreen
import daw.systems.mb2b.jetpack.shop.more.screens.TransactionHistory.OrderTranHistDetailsScreen
import daw.systems.mb2b.jetpack.shop.more.screens.TransactionHistory.TransactionHistoryScreen
import daw.systems.mb2b.jetpack.shop.more.screens.ShopInfoScreen
import daw.systems.mb2b.jetpack.shop.negotiations.screens.NegotiationsScreen
import daw.systems.mb2b.jetpack.shop.products.screens.CategoriesScreen
import daw.systems.mb2b.jetpack.shop.products.screens.ProductDetailsScreen
import daw.systems.mb2b.jetpack.shop.products.screens.ProductsScreen
import daw.systems.mb2b.jetpack.shop.products.screens.ScannerScreen
import daw.systems.mb2b.jetpack.shop.products.screens.SubCategoriesScreen
import daw.systems.mb2b.jetpack.shop.products.screens.customProductScreen
import daw.systems.mb2b.jetpack.shop.promotions.screens.AllPromotionsScreen
import daw.systems.mb2b.jetpack.shop.promotions.screens.BrochureScreen
import daw.systems.mb2b.jetpack.shop.promotions.screens.ProductBundleDetailsScreen
import daw.systems.mb2b.jetpack.shop.promotions.screens.ProductBundlesScreen
import daw.systems.mb2b.jetpack.shop.promotions.screens.PromotionsScreen

/**
 * Root entry: no parent folder, no folder name and search hidden, whatever arguments the route
 * carries.
 */
internal val promotionsScreenLambda: @Composable (AnimatedContentScope.(NavBackStackEntry) -> Unit) = {
    PromotionsScreen(
        id = null,
        query = "",
        searchable = false
    )
}

/**
 * Bundle.getLong and getBoolean return 0 and false for a missing key, so parentId is null only
 * when the entry has no arguments at all.
 */
internal val promotionsByParentLambda: @Composable (AnimatedContentScope.(NavBackStackEntry) -> Unit) = { entry ->
    PromotionsScreen(
        id = entry.arguments?.getLong("parent_id"),
        query = entry.arguments?.getString("folder_name") ?: "",
        searchable = entry.arguments?.getBoolean("searchable") ?: false
    )
}

/**
 * A missing flag reads as false, so the search bar is not focused by default.
 */
internal val productsScreenLambda: @Composable (AnimatedContentScope.(NavBackStackEntry) -> Unit) = { entry ->
    ProductsScreen(
        onlyAvailable = entry.arguments?.getBoolean("should_focus_searchbar") ?: false
    )
}

internal val categoriesScreenLambda: @Composable (AnimatedContentScope.(NavBackStackEntry) -> Unit) = {
    CategoriesScreen()
}

internal val cartScreenLambda: @Composable (AnimatedContentScope.(NavBackStackEntry) -> Unit) = {
    CartScreen()
}

internal val cartNegotiationsScreenLambda: @Composable (AnimatedContentScope.(NavBackStackEntry) -> Unit) = {
    CartNegotiationsScreen()
}

internal val moreScreenLambda: @Composable (AnimatedContentScope.(NavBackStackEntry) -> Unit) = {
    MoreScreen()
}

internal val scannerScreenLambda: @Composable (AnimatedContentScope.(NavBackStackEntry) -> Unit) = {
    ScannerScreen()
}

internal val productBundlesScreenLambda: @Composable (AnimatedContentScope.(NavBackStackEntry) -> Unit) = {
    ProductBundlesScreen()
}

internal val ordersScreenLambda: @Composable (AnimatedContentScope.(NavBackStackEntry) -> Unit) = {
    OrdersScreen()
}

internal val transactionHistoryScreenLambda: @Composable (AnimatedContentScope.(NavBackStackEntry) -> Unit) = {
    TransactionHistoryScreen()
}

/**
 * Bundle.getInt gives 0 for a missing key, so the -1 fallback applies only when arguments is null.
 * The same holds for every getInt, getLong and getBoolean default below.
 */
internal val invoiceDetailsScreenLambda: @Composable (AnimatedContentScope.(NavBackStackEntry) -> Unit) = { entry ->
    InvoiceTranHistDetailsScreen(
        index = entry.arguments?.getInt(
            "invoice_id"
        ) ?: -1
    )
}

internal val productBundleDetailsScreenLambda: @Composable (AnimatedContentScope.(NavBackStackEntry) -> Unit) = { entry ->
    ProductBundleDetailsScreen(
        bundleId = entry.arguments?.getLong("bundle_id") ?: -1L,
        activating = entry.arguments?.getBoolean("entered_from_cart") ?: false
    )
}

/**
 * Missing date or userName strings become empty strings, not null.
 */
internal val orderDetailsScreenLambda: @Composable (AnimatedContentScope.(NavBackStackEntry) -> Unit) = { entry ->
    OrderDetailsScreen(
        orderId = entry.arguments?.getLong("order_number") ?: -1L,
        date = entry.arguments?.getString("date") ?: "",
        userName = entry.arguments?.getString("userName") ?: ""
    )
}

internal val brochureScreenLambda: @Composable (AnimatedContentScope.(NavBackStackEntry) -> Unit) = { entry ->
    BrochureScreen(
        entry.arguments?.getInt("brochure_id") ?: -1
    )
}

/**
 * promotion_id is read as a string; a missing or non-numeric value becomes null rather than a
 * default id.
 */
internal val productDetailsScreenLambda: @Composable (AnimatedContentScope.(NavBackStackEntry) -> Unit) = { entry ->
    ProductDetailsScreen(
        productId = entry.arguments?.getInt("product_id") ?: -1,
        selectedId = entry.arguments?.getString("promotion_id")?.toIntOrNull()
    )
}

internal val subCategoriesScreenLambda: @Composable (AnimatedContentScope.(NavBackStackEntry) -> Unit) = { entry ->
    SubCategoriesScreen(entry.arguments?.getString("category_name") ?: "")
}

/**
 * Category-level entry: the path is only the category name, empty if absent.
 */
internal val customProductCategoryLambda: @Composable (AnimatedContentScope.(NavBackStackEntry) -> Unit) =
    { entry ->
        customProductScreen(entry.arguments?.getString("category_name") ?: "")
    }

/**
 * Joins both names into one path, e.g. "Drinks" and "Juice" give "Drinks/Juice"; a missing
 * subcategory gives "Drinks/", a missing category "/Juice".
 */
internal val customProductSubcategoryLambda: @Composable (AnimatedContentScope.(NavBackStackEntry) -> Unit) =
    { entry ->
        customProductScreen(
            "${entry.arguments?.getString("category_name") ?: ""}/${entry.arguments?.getString("subcategory_name") ?: ""}"
        )
    }

internal val negotiationsScreenLambda:@Composable (AnimatedContentScope.(NavBackStackEntry) -> Unit) = {
    NegotiationsScreen()
}


internal val shopInfoScreenLambda: @Composable (AnimatedContentScope.(NavBackStackEntry) -> Unit) = {
    ShopInfoScreen()
}

internal val balanceReportScreenLambda: @Composable (AnimatedContentScope.(NavBackStackEntry) -> Unit) = {
    BalanceReportScreen()
}

internal val customProductPromotionLambda : @Composable (AnimatedContentScope.(NavBackStackEntry) -> Unit) = { entry ->
    customProductScreen(promotionId = entry.arguments?.getInt("promotionId") ?: -1)
}


/**
 * Passes the first PromotionShowShareType whose value equals the int, or null when none matches;
 * the -1 fallback gives null unless some entry holds -1.
 */
internal val allPromotionsScreenLambda : @Composable (AnimatedContentScope.(NavBackStackEntry) -> Unit) = { entry ->
    AllPromotionsScreen(
        (entry.arguments?.getInt("promotion_type") ?: -1).let { promotionInt ->
            PromotionEnums.PromotionShowShareType.entries.firstOrNull { it.value == promotionInt }
        }
    )
}

/**
 * The id arrives as a string; toInt throws NumberFormatException on a non-numeric value, and only
 * a missing string falls back to -1.
 */
internal val orderTransactionDetailsLambda : @Composable (AnimatedContentScope.(NavBackStackEntry) -> Unit) = { entry ->
    OrderTranHistDetailsScreen(entry.arguments?.getString("id")?.toInt() ?: -1)
}
