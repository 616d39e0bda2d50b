package daw.systems.mb2b.jetpack.core.models

import androidx.compose.ui.graphics.vector.ImageVector

/**
 * nestedRoutes is nullable, so a null list is distinct from an empty one.
 */
data class BottomNavItem(
    val name: String,
    val route: String,
    val nestedRoutes: List<String>?,
    val icon: ImageVector,
)
