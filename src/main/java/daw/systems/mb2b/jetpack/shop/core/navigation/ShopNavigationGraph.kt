/*
 * Builds the shop's Compose navigation host from the injected Navigator. Every screen is
 * registered on it under a string route, and "promotions" is the start destination. Some routes
 * take typed path or query arguments, and each of these declares its type and usually a default.
 * The screen content for each route comes from a matching lambda passed to
 * customNavigationComposable. When the Navigator has no nav controller, the graph is skipped and
 * the user is sent to LoginActivity instead.
 */
package daw.systems.mb2b.jetpack.shop.core.navigation

import android.content.Intent
import androidx.compose.runtime.Composable
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.navArgument
import daw.systems.mb2b.View.LoginActivity.LoginActivity
import daw.systems.mb2b.jetpack.core.navigation.Navigator
import daw.systems.mb2b.jetpack.core.navigation.customNavigationComposable
import org.koin.compose.koinInject

@Composable
fun ShopNavigationGraph(
  navigator: Navigator = koinInject()
) {
  // Both values are read from the Navigator on each composition, so the null check below follows
  // whatever state the Navigator holds at that moment.
  val activity = navigator.activity
  val navHostController = navigator.navHostController
  if (navHostController != null) {
    // The startDestination string must equal a registered route exactly, so renaming the
    // "promotions" route means changing it in both places.
    NavHost(
      navController = navHostController,
      startDestination = "promotions"
    ) {
      customNavigationComposable(
        route = "promotions",
        content = promotionsScreenLambda
      )

      // All three values are query parameters, so plain "promotions_folder" also matches. In that
      // case parent_id is -1L, folder_name is null and searchable is false.
      customNavigationComposable(
        route = "promotions_folder?parentId={parent_id}&folderName={folder_name}&searchable={searchable}",
        arguments = listOf(
          navArgument("parent_id") {
            type = NavType.LongType
            defaultValue = -1L
          },

          navArgument("folder_name") {
            type = NavType.StringType
            nullable = true
            defaultValue = null
          },

          navArgument("searchable") {
            type = NavType.BoolType
            defaultValue = false
          }
        ),
        content = promotionsByParentLambda
      )

      // Navigating to plain "products" matches too, with should_focus_searchbar left false, so a
      // caller only adds the query to request focus.
      customNavigationComposable(
        route = "products?shouldFocusSearchBar={should_focus_searchbar}",
        arguments = listOf(
          navArgument("should_focus_searchbar") {
            type = NavType.BoolType
            defaultValue = false
          }
        ),
        content = productsScreenLambda
      )

      customNavigationComposable(
        route = "categories",
        content = categoriesScreenLambda
      )

      customNavigationComposable(
        route = "cart",
        content = cartScreenLambda
      )

      customNavigationComposable(
        route = "cart_negotiations",
        content = cartNegotiationsScreenLambda
      )

      customNavigationComposable(
        route = "more",
        content = moreScreenLambda
      )

      customNavigationComposable(
        route = "scanner",
        content = scannerScreenLambda
      )

      customNavigationComposable(
        route = "product_bundles",
        content = productBundlesScreenLambda
      )

      customNavigationComposable(
        route = "orders",
        content = ordersScreenLambda
      )

      customNavigationComposable(
        route = "transaction_history",
        content = transactionHistoryScreenLambda
      )

      // invoice_id is a path segment parsed as Int. For example, "invoice_tran_hist_details/42"
      // yields 42.
      customNavigationComposable(
        route = "invoice_tran_hist_details/{invoice_id}",
        arguments = listOf(
          navArgument("invoice_id") {
            type = NavType.IntType
            defaultValue = -1
          }
        ),
        content = invoiceDetailsScreenLambda
      )

      // bundle_id is required as a path segment and parsed as Long, while enteredFromCart is
      // optional and false when omitted.
      customNavigationComposable(
        route = "product_bundle_details/{bundle_id}?enteredFromCart={entered_from_cart}",
        arguments = listOf(
          navArgument("bundle_id") {
            type = NavType.LongType
            defaultValue = -1L
          },

          navArgument("entered_from_cart") {
            type = NavType.BoolType
            defaultValue = false
          }
        ),
        content = productBundleDetailsScreenLambda
      )

      customNavigationComposable(
        route = "order_details/{order_number}?date={date}&userName={userName}",
        arguments = listOf(
          navArgument("order_number") {
            type = NavType.LongType
            defaultValue = -1L
          },

          navArgument("date") {
            // Unlike the other query arguments in this graph, date and userName declare no default
            // and are not nullable, so callers building this route should include both.
            type = NavType.StringType
          },

          navArgument("userName") {
            type = NavType.StringType
          }
        ),
        content = orderDetailsScreenLambda
      )

      customNavigationComposable(
        route = "brochure/{brochure_id}",
        arguments = listOf(
          navArgument("brochure_id") {
            type = NavType.IntType
            defaultValue = -1
          }
        ),
        content = brochureScreenLambda
      )

      // The product id is an Int path segment, but promotionId is a nullable String query
      // parameter, so the screen gets null when no promotion is given.
      customNavigationComposable(
        route = "product_details/{product_id}?promotionId={promotion_id}",
        arguments = listOf(
          navArgument("product_id") {
            type = NavType.IntType
            defaultValue = -1
          },
          navArgument("promotion_id") {
            type = NavType.StringType
            nullable = true
            defaultValue = null
          }
        ),
        content = productDetailsScreenLambda
      )

      // category_name fills a single path segment, so a value containing "/" would have to be
      // encoded by the caller to match this route.
      customNavigationComposable(
        route = "sub_categories/{category_name}",
        arguments = listOf(
          navArgument("category_name") {
            type = NavType.StringType
            defaultValue = ""
          }
        ),
        content = subCategoriesScreenLambda
      )

      customNavigationComposable(
        route = "category_products/{category_name}",
        arguments = listOf(
          navArgument("category_name") {
            type = NavType.StringType
            defaultValue = ""
          }
        ),
        content = customProductCategoryLambda
      )

      // This route shares the "category_products/" prefix with the one above and is told apart
      // only by having a second segment. For example, "category_products/A" matches the
      // single-segment route and "category_products/A/B" matches this one.
      customNavigationComposable(
        route = "category_products/{category_name}/{subcategory_name}",
        arguments = listOf(
          navArgument("category_name") {
            type = NavType.StringType
            defaultValue = ""
          },

          navArgument("subcategory_name") {
            type = NavType.StringType
            defaultValue = ""
          }
        ),
        content = customProductSubcategoryLambda
      )

      customNavigationComposable(
        route = "negotiations",
        content = negotiationsScreenLambda
      )

      customNavigationComposable(
        route = "shop_info",
        content = shopInfoScreenLambda
      )

      customNavigationComposable(
        route = "balance_report",
        content = balanceReportScreenLambda
      )

      // The placeholder here is camelCase "promotionId", unlike the snake_case names elsewhere,
      // and the navArgument name must keep matching it exactly.
      customNavigationComposable(
        route = "promotion_products/{promotionId}",
        arguments = listOf(
          navArgument("promotionId") {
            type = NavType.IntType
            defaultValue = -1
          }
        ),
        content = customProductPromotionLambda
      )

      customNavigationComposable(
        route = "all_promotions/{promotion_type}",
        arguments = listOf(
          navArgument("promotion_type") {
            type = NavType.IntType
            defaultValue = -1
          }
        ),
        content = allPromotionsScreenLambda
      )

      // This id is taken as a String, unlike the numeric ids on the invoice and order detail
      // routes.
      customNavigationComposable(
        route = "order_tran_hist_details/{id}",
        arguments = listOf(
          navArgument("id") {
            type = NavType.StringType
            defaultValue = ""
          }
        ),
        content = orderTransactionDetailsLambda
      )
    }
  } else {
    // Without a nav controller the shop cannot be shown, so return to login.
    // The activity is nullable, and when it is null, no login screen opens and nothing is
    // finished.
    if (activity != null) {
      val intent = Intent(
        activity,
        LoginActivity::class.java
      )
      // The login screen is started before this activity finishes, so the new screen is already
      // queued when this one is removed and Back does not return here.
      activity.startActivity(intent)
      activity.finish()
    }
  }
}
