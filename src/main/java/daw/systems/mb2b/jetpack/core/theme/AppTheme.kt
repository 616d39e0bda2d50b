/*
 * Defines the app's Compose theme: colour constants, ripple configurations and the AppTheme
 * composable. AppTheme builds a light Material 3 colour scheme, a typography derived from one base
 * text style and percentage-rounded shapes, and passes them to MaterialTheme. Inside MaterialTheme
 * it provides the button ripple and the text-selection colours to its content.
 */
package daw.systems.mb2b.jetpack.core.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RippleConfiguration
import androidx.compose.material3.Shapes
import androidx.compose.material3.Typography
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextMotion
import androidx.compose.ui.unit.sp

/**
 * Of these top-level colours, AppTheme reads only textColor, as the base colour of every
 * typography style, and primaryColor, for labelLarge; the Material colour scheme below uses its
 * own literals.
 */
val textColor = Color(0xFF5A4947)
val primaryColor = Color(0xFFC00400)
val secondaryColor = Color(0xFF90CAF9)
val tertiaryColor = Color(0xFFFFFFFF)
val errorColor = Color(0xFFA5D6A7)
val surfaceColor = Color(0xFF0288D1)
val backgroundColor = Color(0xFFFFA000)

/**
 * Kept private, yet onSurfaceColor aliases this value and getSurfaceVariantColor() returns it, so
 * changing it changes both; outlineColor is reachable only through getOutlineColor().
 */
private val surfaceVariantColor = Color(0xFF388E3C)
private val outlineColor = Color(0xFFD32F2F)
val onSurfaceColor = surfaceVariantColor
val onPrimaryColor = Color(0xFFEF9A9A)
val onSecondaryColor = Color(0xFFF57C00)
val disabledColor = Color(0xFFE8F5E9)
val transparentColor = Color(0xFFFFEBEE)

fun getSurfaceVariantColor() = surfaceVariantColor

// The JVM name keeps clear of the public surfaceColor's getter.
@JvmName("surfaceColorValue")
fun getSurfaceColor() = surfaceColor

/**
 * Without the rename, this function and the backgroundColor property would both compile to
 * getBackgroundColor() on the file's JVM class and fail to build.
 */
@JvmName("backgroundColorValue")
fun getBackgroundColor() = backgroundColor

fun getOutlineColor() = outlineColor

/**
 * Istniejące w ramach przycisków.
 */
@OptIn(ExperimentalMaterial3Api::class)
val rippleConfiguration = RippleConfiguration(color = Color(0xFFF74C31))

/**
 * RippleAlpha takes dragged, focused, hovered and pressed alpha in that order, so this ripple
 * shows at 0.16 when dragged, 0.24 when focused or pressed, and 0.08 on hover.
 */
@OptIn(ExperimentalMaterial3Api::class)
val selectionRippleConfiguration = RippleConfiguration(
    color = Color(0xFFFFFFFF),
    rippleAlpha = RippleAlpha(
        0.160f, 0.240f, 0.080f, 0.240f
    )
)

/**
 * The buttons' ripple under the name the screens use.
 */
@OptIn(ExperimentalMaterial3Api::class)
val AppRippleConfiguration = rippleConfiguration

@OptIn(ExperimentalMaterial3Api::class)
val DarkRippleTheme = RippleConfiguration(color = Color(0xFF000000))

/**
 * A ripple that shows nothing.
 */
@OptIn(ExperimentalMaterial3Api::class)
val TransparentRipple = RippleConfiguration(
    color = Color.Transparent,
    rippleAlpha = RippleAlpha(0f, 0f, 0f, 0f)
)

val GreenStart = Color(0xFF4CAF50)

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AppTheme(
    content: @Composable () -> Unit
) {
    // Only a light scheme is built, and roles not named here keep lightColorScheme's defaults.
    // Tertiary, 0xFFC00400 like primaryColor, feeds the selection colours below.
    val lightColorScheme = lightColorScheme(
        primary = Color(0xFFF8EBE9),
        onPrimary = Color(0xFF534341),
        primaryContainer = Color(0xFFF8EBE9),
        onPrimaryContainer = Color(0xFF534341),
        secondary = Color(0xFFF3E5E3),
        onSecondary = Color(0xFF000000),
        secondaryContainer = Color(0xFFF3E5E3),
        onSecondaryContainer = Color(0xFF000000),
        tertiary = Color(0xFFC00400),
        onTertiary = Color(0xFFFFFFFF),
        background = Color(0xFFFFFFFF),
        surface = Color(0xFFFFFFFF),
        onSurface = Color(0xFFF8EBE9),
        surfaceVariant = Color(0xFFF5D6D0),
        onSurfaceVariant = Color(0xFFB9B9B9),
        surfaceContainer = Color(0xFFFFFFFF),
        surfaceContainerHigh = Color(0xFFFFFFFF),
        surfaceContainerHighest = Color(0xFFFFFFFF),
        surfaceContainerLow = Color(0xFFFFFFFF),
        surfaceContainerLowest = Color(0xFFFFFFFF)
    )
    // Every typography entry copies this style, so font family, textColor and TextMotion.Animated
    // are shared; only size, weight, line height and, for labelLarge, colour change.
    val basicTextStyle = TextStyle(
        fontFamily = FontFamily.Default,
        color = textColor,
        textMotion = TextMotion.Animated
    )
    // Line height sits 1 sp above font size, so bodyMedium draws 14 sp text on 15 sp lines;
    // headlineLarge sets none, and styles not listed keep Typography's defaults without textColor.
    val typography = Typography(
        headlineLarge = basicTextStyle.copy(
            fontSize = 20.sp,
            fontWeight = FontWeight.SemiBold
        ),
        titleLarge = basicTextStyle.copy(
            fontSize = 18.sp,
            fontWeight = FontWeight.Normal,
            lineHeight = 19.sp
        ),
        titleMedium = basicTextStyle.copy(
            fontSize = 13.sp,
            fontWeight = FontWeight.SemiBold,
            lineHeight = 14.sp
        ),
        titleSmall = basicTextStyle.copy(
            fontSize = 12.sp,
            fontWeight = FontWeight.SemiBold,
            lineHeight = 13.sp
        ),
        bodyLarge = basicTextStyle.copy(
            fontWeight = FontWeight.Normal,
            fontSize = 16.sp,
            lineHeight = 17.sp
        ),
        bodyMedium = basicTextStyle.copy(
            fontWeight = FontWeight.Normal,
            fontSize = 14.sp,
            lineHeight = 15.sp
        ),
        bodySmall = basicTextStyle.copy(
            fontWeight = FontWeight.Normal,
            fontSize = 13.sp,
            lineHeight = 14.sp
        ),
        labelLarge = basicTextStyle.copy(
            color = primaryColor,
            fontWeight = FontWeight.SemiBold,
            fontSize = 14.sp,
            lineHeight = 15.sp
        ),
        labelMedium = basicTextStyle.copy(
            fontWeight = FontWeight.Medium,
            fontSize = 12.sp,
            lineHeight = 13.sp
        ),
        labelSmall = basicTextStyle.copy(
            fontWeight = FontWeight.Normal,
            fontSize = 12.sp,
            lineHeight = 13.sp
        ),
    )
    // RoundedCornerShape(Int) takes a percent of the shape's smaller side, so a 50 dp tall button
    // with the medium shape gets 7 dp corners.
    val shapes = Shapes(
        small = RoundedCornerShape(7),
        medium = RoundedCornerShape(14),
        large = RoundedCornerShape(21)
    )
    MaterialTheme(
        colorScheme = lightColorScheme,
        typography = typography,
        shapes = shapes
    ) {
        // Built inside MaterialTheme so that colorScheme.tertiary resolves to the scheme above:
        // handles use 0xFFC00400, and selected text gets the same colour at 30 % alpha.
        val textSelectionColors = TextSelectionColors(
            handleColor = MaterialTheme.colorScheme.tertiary,
            backgroundColor = MaterialTheme.colorScheme.tertiary.copy(alpha = 0.3f)
        )
        // Sets the ripple for every Material 3 component in content; a nested
        // CompositionLocalProvider with another configuration, such as TransparentRipple, replaces
        // it within its own subtree.
        CompositionLocalProvider(
            LocalRippleConfiguration provides rippleConfiguration,
            LocalTextSelectionColors provides textSelectionColors,
            content = content
        )
    }
}
