package daw.systems.mb2b.jetpack.core.navigation

import android.app.Activity
import androidx.navigation.NavHostController
import androidx.navigation.navOptions
import daw.systems.mb2b.jetpack.shop.core.navigation.ShopNavigationScreens

class Navigator {

    var navHostController: NavHostController? = null
    var activity: Activity? = null

    val navController: NavHostController?
        get() = navHostController

    /**
     * Bezpośrednie przekierownaie do podanego ekranu.
     * @param route Ścieżka do ekranu.
     * @param popUpToRoute Ekran z którym zostanie usunięty inny ekran. Gdy [popUpToRoute] jest pusty, to nie zostanie dokonanego usunięcia.
     * @param singleTop Zapobiezenie stworzenie wielu instancji ekranów. Gdy [singleTop] jest fałszywe, to wiele instancji ekranów może zostać utworzone.
     */
    fun goToScreen(route: String, singleTop: Boolean = false, popUpToRoute: String? = null) {
        // This does nothing while navHostController is null, and no error is reported.
        navHostController?.navigate(
            route = route,
            navOptions = navOptions {
                // When popUpToRoute is null, the back stack is left unchanged.
                popUpToRoute?.let { popUpTo(it) }
                launchSingleTop = singleTop
            }
        )
    }

    fun navigate(route: String) = goToScreen(route)

    fun navigate(screen: AppScreen) = goToScreen(screen.route)

    fun navigateUp() {
        navHostController?.navigateUp()
    }

    /**
     * Zmień aktualny ekran nawigacyjny sklepu na [newRoute].
     * @param newRoute Ścieżka nowego ekranu nawigacyjnego sklepu.
     */
    fun changeShopNavigationScreen(newRoute: String) {
        // Główne ekrany nawigacyjne sklepu to pierwsze sześć pozycji ShopNavigationScreens
        if (ShopNavigationScreens.from(newRoute).ordinal >= 6) {
            throw RuntimeException("Podana ścieżka nie jest jednym z głównych ekranów nawigacyjnych sklepu!")
        }
        navHostController?.navigate(
            route = newRoute,
            navOptions = navOptions {
                // Usuń ze stosu nawigacji ekrany powyżej ekranu promocji
                popUpTo("promotions") {
                    // Promotions is popped too only when it is the target, so it ends up once on
                    // top. For any other route it stays underneath as the base.
                    inclusive = newRoute == "promotions"
                }
                // Uniemożliw stworzenie wielu instancji tego samego ekranu
                launchSingleTop = true
            }
        )
    }
}
