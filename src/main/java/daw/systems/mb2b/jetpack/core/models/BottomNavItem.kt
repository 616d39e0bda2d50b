package daw.systems.mb2b.jetpack.core.models

import androidx.compose.ui.graphics.vector.ImageVector

/**
 * relatedRoutes is nullable, so a null list is distinct from an empty one.
 */
data class BottomNavItem(
    val label: String,
    val route: String,
    val relatedRoutes: List<String>?,
    val icon: ImageVector,
)
