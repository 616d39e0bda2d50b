/*
 * Lays out the promotions screen body as a full-size Box aligned to bottom center, stacking a
 * padded column above an animated promo code section. The column shows an optional header with a
 * divider, then a lazy list filled by promotionItems. The caller owns the list's scroll state and
 * the expanded, selected and filter MutableState holders, and all of them are passed through
 * unchanged. The only state created here is the remembered transition state that drives the promo
 * section's visibility.
 */
package daw.systems.mb2b.jetpack.shop.promotions.screens

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/**
 * Scaffold body of the promotions screen: an optional header, the promotions list and the
 * animated promo code section at the bottom.
 */
@Composable
internal fun PromotionsScreenScaffoldContent(
    paddingValues: PaddingValues,
    header: String?,
    promotions: LazyListState,
    onPrimaryAction: () -> Unit,
    onSecondaryAction: () -> Unit,
    onItemClick: (PromotionItem) -> Unit,
    onFavoriteClick: (PromotionItem) -> Unit,
    onAddToCart: (PromotionItem) -> Unit,
    onDismiss: (PromotionItem) -> Unit,
    expandedState: MutableState<String?>,
    selectedState: MutableState<String?>,
    filterState: MutableState<String?>,
    showHeader: Boolean,
    showDivider: Boolean,
    animateOnEnter: Boolean,
    promoCode: String?,
    onPromoCodeChange: (String?) -> Unit,
) {
    // Both children share this Box, so the promo section is drawn over the bottom edge of the list
    // rather than below it.
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.BottomCenter) {
        // The scaffold padding is applied only to this column, so the promo section is positioned
        // against the full Box and not inset by it.
        Column(modifier = Modifier.padding(paddingValues), horizontalAlignment = Alignment.CenterHorizontally) {
            // Header text with a divider below it
            if (header != null) {
                // A null header hides both the title and its divider; showHeader does not affect
                // this block and is only forwarded to promotionItems.
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    Text(
                        text = header,
                        modifier = Modifier.padding(16.dp),
                        style = MaterialTheme.typography.titleLarge.copy(fontWeight = FontWeight.SemiBold)
                    )

                    // The divider is inset 8.dp on each side, so it ends just short of the column
                    // edges.
                    HorizontalDivider(
                        modifier = Modifier.padding(horizontal = 8.dp)
                    )
                }
            }

            // Content
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                state = promotions,
                contentPadding = PaddingValues(top = 8.dp, bottom = 64.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The three MutableState holders are passed as they are, so anything
                // promotionItems writes to them is seen by the caller that owns them.
                promotionItems(
                    onPrimaryAction = onPrimaryAction,
                    onSecondaryAction = onSecondaryAction,
                    onItemClick = onItemClick,
                    onFavoriteClick = onFavoriteClick,
                    onAddToCart = onAddToCart,
                    onDismiss = onDismiss,
                    expandedState = expandedState,
                    selectedState = selectedState,
                    filterState = filterState,
                    showHeader = showHeader,
                    showDivider = showDivider,
                )
            }
        }

        // Starts hidden and animates towards the requested visibility
        val visibleState = remember {
            // remember has no keys, so this is built once, and later changes to animateOnEnter
            // never update targetState. Starting at false with a target of true runs the enter
            // animation on first composition; a target of false keeps the section hidden.
            MutableTransitionState(false).apply { targetState = animateOnEnter }
        }

        // Prominent animated promotion code section
        AnimatedVisibility(
            visibleState = visibleState,
            enter = slideInVertically(
                animationSpec = tween(durationMillis = 300, delayMillis = 100),
                initialOffsetY = { it / 2 }
            ) + fadeIn(
                animationSpec = tween(durationMillis = 400, delayMillis = 100)
            ),
            exit = slideOutVertically(
                animationSpec = tween(durationMillis = 300),
                targetOffsetY = { it / 2 }
            ) + fadeOut(
                animationSpec = tween(durationMillis = 200)
            )
        ) {
            // On enter, the section slides up from half its height over 300 ms and fades in over
            // 400 ms, both after a 100 ms delay, so it is settled at 500 ms. On exit there is no
            // delay: the fade ends at 200 ms and the slide at 300 ms.
            PromotionsScreenContentProminentPromotion(
                promoCode = promoCode,
                onPromoCodeChange = onPromoCodeChange,
            )
        }
    }
}
