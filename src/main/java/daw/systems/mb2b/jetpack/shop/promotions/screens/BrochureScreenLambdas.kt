/*
 * Builds loading-overlay content: a 64dp primary-coloured spinner centred in a box that fills its
 * space, which surfaceLambda wraps in a translucent black Surface for use inside an
 * AnimatedVisibility scope.
 */
package daw.systems.mb2b.jetpack.shop.promotions.screens

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * Each read of the getter returns a lambda expression. The Box's fillMaxSize makes a wrapping
 * Surface stretch to the space it is given, so the dimmed layer covers that whole area.
 */
internal inline val progressIndicatorLambda: @Composable () -> Unit
    get() = {
        Box(
            modifier = Modifier.fillMaxSize(), // Ensure the indicator is centered
            contentAlignment = Alignment.Center // Center the progress indicator
        ) {
            CircularProgressIndicator(
                modifier = Modifier.size(64.dp), color = MaterialTheme.colorScheme.primary
            )
        }
    }

/**
 * At alpha 0.3, the content underneath still shows through, only darkened. The
 * AnimatedVisibilityScope receiver is not used by the body and only fixes the lambda's type.
 */
internal inline val surfaceLambda: @Composable AnimatedVisibilityScope.() -> Unit
    get() = {
        Surface(
            color = Color.Black.copy(alpha = 0.3f),
            content = progressIndicatorLambda,
        )
    }
