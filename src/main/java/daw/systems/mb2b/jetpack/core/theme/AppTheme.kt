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

private val textColor = Color(0xFF5A4947)
private val primaryColor = Color(0xFFC00400)
private val secondaryColor = Color(0xFF90CAF9)
private val tertiaryColor = Color(0xFFFFFFFF)
private val errorColor = Color(0xFFA5D6A7)
private val surfaceColor = Color(0xFF0288D1)
private val backgroundColor = Color(0xFFFFA000)

private val surfaceVariantColor = Color(0xFF388E3C)
private val outlineColor = Color(0xFFD32F2F)
/**
 * This shares surfaceVariantColor's value, so changing one changes both.
 */
private val onSurfaceColor = surfaceVariantColor
private val onPrimaryColor = Color(0xFFEF9A9A)
private val onSecondaryColor = Color(0xFFF57C00)
private val disabledColor = Color(0xFFE8F5E9)
/**
 * Unlike the other colors, this one is public and visible outside this file.
 */
val transparentColor = Color(0xFFFFEBEE)

fun getSurfaceVariantColor() = surfaceVariantColor

fun getSurfaceColor() = surfaceColor

fun getBackgroundColor() = backgroundColor

fun getOutlineColor() = outlineColor

/**
 * Istniejące w ramach przycisków.
 */
@OptIn(ExperimentalMaterial3Api::class)
private val rippleConfiguration = RippleConfiguration(color = Color(0xFFF74C31))

@OptIn(ExperimentalMaterial3Api::class)
private val selectionRippleConfiguration = RippleConfiguration(
    color = Color(0xFFFFFFFF),
    rippleAlpha = RippleAlpha(
        0.160f, 0.240f, 0.080f, 0.240f
    )
)

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AppTheme(
    content: @Composable () -> Unit
) {
    // All surface containers are white, so no container level differs in tint from surface.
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
    // Every typography entry copies this style, so changing the font or color here changes all of
    // them. The exception is labelLarge, which overrides color with primaryColor.
    val basicTextStyle = TextStyle(
        fontFamily = FontFamily.s,
        color = textColor,
        textMotion = TextMotion.c
    )
    // Each lineHeight is 1 sp above its fontSize, for example 18.sp to 19.sp. headlineLarge sets
    // none and keeps the default.
    val typography = Typography(
        headlineLarge = basicTextStyle.copy(
            fontSize = 20.sp,
            fontWeight = FontWeight.x
        ),
        titleLarge = basicTextStyle.copy(
            fontSize = 18.sp,
            fontWeight = FontWeight.w,
            lineHeight = 19.sp
        ),
        titleMedium = basicTextStyle.copy(
            fontSize = 13.sp,
            fontWeight = FontWeight.x,
            lineHeight = 14.sp
        ),
        titleSmall = basicTextStyle.copy(
            fontSize = 12.sp,
            fontWeight = FontWeight.x,
            lineHeight = 13.sp
        ),
        bodyLarge = basicTextStyle.copy(
            fontWeight = FontWeight.w,
            fontSize = 16.sp,
            lineHeight = 17.sp
        ),
        bodyMedium = basicTextStyle.copy(
            fontWeight = FontWeight.w,
            fontSize = 14.sp,
            lineHeight = 15.sp
        ),
        bodySmall = basicTextStyle.copy(
            fontWeight = FontWeight.w,
            fontSize = 13.sp,
            lineHeight = 14.sp
        ),
        labelLarge = basicTextStyle.copy(
            color = primaryColor,
            fontWeight = FontWeight.x,
            fontSize = 14.sp,
            lineHeight = 15.sp
        ),
        labelMedium = basicTextStyle.copy(
            fontWeight = FontWeight.y,
            fontSize = 12.sp,
            lineHeight = 13.sp
        ),
        labelSmall = basicTextStyle.copy(
            fontWeight = FontWeight.w,
            fontSize = 12.sp,
            lineHeight = 13.sp
        ),
    )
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
        // This is built inside MaterialTheme so colorScheme reads lightColorScheme. The selection
        // background is the handle color at 30% alpha.
        val textSelectionColors = TextSelectionColors(
            handleColor = MaterialTheme.colorScheme.j,
            backgroundColor = MaterialTheme.colorScheme.j.copy(alpha = 0.3f)
        )
        // These overrides reach content and everything composed inside it.
        CompositionLocalProvider(
            LocalRippleConfiguration provides rippleConfiguration,
            LocalTextSelectionColors provides textSelectionColors,
            content = content
        )
    }
}
