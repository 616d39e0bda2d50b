/*
 * Registers navigation destinations whose animations depend on where the start and target routes
 * sit in ShopNavigationScreens. enterTransition and exitTransition map both routes through
 * fromRoute and compare the ordinals. They pass the resulting SlideDirection, or null, to
 * customSlideIn or slideOutTransition, and a null direction gives a fade alone. The direction
 * comes from ordinals, not from push or pop, so going back between two screens reverses the slide.
 */
package daw.systems.mb2b.jetpack.core.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDeepLink
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import daw.systems.mb2b.jetpack.shop.core.navigation.ShopNavigationScreens

/**
 * Pop transitions reuse enterTransition and exitTransition, and they still reverse correctly
 * because direction is computed from the two routes: pushing ordinal 2 to 4 gives Left, and
 * popping 4 to 2 gives Right.
 */
fun NavGraphBuilder.customNavigationComposable(
    route: String,
    deepLinks: List<NavDeepLink> = emptyList(),
    arguments: List<NamedNavArgument> = emptyList(),
    content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit
) {
    composable(
        route = route,
        arguments = arguments,
        deepLinks = deepLinks,
        enterTransition = {
            enterTransition()
        },
        exitTransition = {
            exitTransition()
        },
        popEnterTransition = {
            enterTransition()
        },
        popExitTransition = {
            exitTransition()
        },
        content = content
    )
}

fun AnimatedContentTransitionScope<NavBackStackEntry>.customSlideIn(
    slideDirection: SlideDirection?
): EnterTransition {
    // The 150 ms delay starts the incoming fade only after the outgoing fade in
    // slideOutTransition, which runs from 0 to 150 ms, has ended.
    val fadeAnimation = fadeIn(
        animationSpec = tween(
            durationMillis = 400,
            delayMillis = 150,
            easing = FastOutSlowInEasing
        ),
        initialAlpha = 0f
    )

    slideDirection ?: return fadeAnimation

    var slideIntoContainerAnimationDirection = slideDirection

    // The slide starts one eighth of the full offset away, e.g. 100 px on an 800 px container, and
    // settles by 300 ms, while the fade lasts until 550 ms.
    return slideIntoContainer(
        towards = slideIntoContainerAnimationDirection.towards,
        animationSpec = tween(
            durationMillis = 150,
            delayMillis = 150,
            easing = FastOutSlowInEasing
        ),
        initialOffset = { it / 8 }
    ) + fadeAnimation
}

fun AnimatedContentTransitionScope<NavBackStackEntry>.slideOutTransition(
    slideDirection: SlideDirection?
): ExitTransition {
    val fadeAnimation = fadeOut(
        animationSpec = tween(
            durationMillis = 150,
            delayMillis = 0,
            easing = FastOutLinearInEasing
        )
    )

    slideDirection ?: return fadeAnimation

    // This slide uses the full default offset over 500 ms, so the old screen keeps moving after it
    // has already faded out.
    return slideOutOfContainer(
        towards = slideDirection.towards,
        animationSpec = tween(
            durationMillis = 500,
            delayMillis = 0,
            easing = FastOutLinearInEasing
        )
    ) + fadeAnimation
}

fun AnimatedContentTransitionScope<NavBackStackEntry>.enterTransition(): EnterTransition {
    val initialSlideDirection = ShopNavigationScreens.fromRoute(initialState.destination.route)
    val targetSlideDirection = ShopNavigationScreens.fromRoute(targetState.destination.route)

    // Crossing the ordinal 6 boundary slides vertically, otherwise the screen order decides.
    val actualDirection = when {
        // Example: ordinal 2 to 7 gives Down, 7 to 3 gives Up, and 2 to 4 falls through to
        // resolveSlideDirection.
        initialSlideDirection.ordinal < 6 && targetSlideDirection.ordinal >= 6 -> {
            SlideDirection.Down
        }

        initialSlideDirection.ordinal >= 6 && targetSlideDirection.ordinal < 6 -> {
            SlideDirection.Up
        }

        else -> {
            resolveSlideDirection()
        }
    }

    return customSlideIn(actualDirection)

}

fun AnimatedContentTransitionScope<NavBackStackEntry>.exitTransition(): ExitTransition {
    val initialSlideDirection = ShopNavigationScreens.fromRoute(initialState.destination.route)
    val targetSlideDirection = ShopNavigationScreens.fromRoute(targetState.destination.route)

    // This uses the same rule as enterTransition so that the outgoing and incoming screens get one
    // direction, and changing it in only one function would make them move apart.
    val actualDirection = when {
        initialSlideDirection.ordinal < 6 && targetSlideDirection.ordinal >= 6 -> {
            SlideDirection.Down
        }

        initialSlideDirection.ordinal >= 6 && targetSlideDirection.ordinal < 6 -> {
            SlideDirection.Up
        }

        else -> {
            resolveSlideDirection()
        }
    }

    return slideOutTransition(actualDirection)
}

/**
 * A higher target ordinal gives Left and a lower one gives Right, e.g. 1 to 3 gives Left; equal
 * ordinals give null, which leads to a plain fade.
 */
fun AnimatedContentTransitionScope<NavBackStackEntry>.resolveSlideDirection(): SlideDirection? {
    val currentScreen = ShopNavigationScreens.fromRoute(initialState.destination.route)
    val targetScreen = ShopNavigationScreens.fromRoute(targetState.destination.route)

    return when {
        targetScreen.ordinal > currentScreen.ordinal -> SlideDirection.Left
        targetScreen.ordinal < currentScreen.ordinal -> SlideDirection.Right
        else -> null
    }
}
