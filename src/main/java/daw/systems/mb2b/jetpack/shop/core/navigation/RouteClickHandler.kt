/*
 * Forwards each route it is invoked with, unchanged, to onNavigate.
 */
package daw.systems.mb2b.jetpack.shop.core.navigation

class RouteClickHandler(
    private val onNavigate: (String) -> Unit,
) {
    operator fun invoke(route: String) = onNavigate(route)
}
