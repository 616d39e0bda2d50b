package daw.systems.mb2b.jetpack.core.navigation

/**
 * A screen of the shop to navigate to, by its [route].
 */
open class AppScreen(val route: String)
