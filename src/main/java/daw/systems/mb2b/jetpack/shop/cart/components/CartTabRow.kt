/*
 * Shows a two-tab bar that switches between the cart and the negotiations view, driven by the
 * string key selectedTab. The bar slides and fades in only while that key is "cart" or
 * "cart_negotiations". A tap reports the new key through onTabChange and moves a local index. A
 * change of selectedTab from outside moves the same index through a keyed effect. Each tab carries
 * a badge whose count comes from the caller's lambdas.
 */
package daw.systems.mb2b.jetpack.shop.cart.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import daw.systems.mb2b.jetpack.core.components.BadgedComposable
import daw.systems.mb2b.jetpack.core.theme.textColor
import daw.systems.mb2b.jetpack.core.utilities.tabIndicator

@Composable
fun CartTabRow(
    modifier: Modifier = Modifier,
    selectedTab: String?,
    onTabChange: (String) -> Unit,
    productsInCartCount: () -> Int,
    productsBeingNegotiated: () -> Int
) {
    // Local to this composable and starts from selectedTab. A tap moves it, and a change of
    // selectedTab to "cart" or "cart_negotiations" sets it to 0 or 1.
    val selectedIndex = remember { mutableIntStateOf(if (selectedTab == "cart_negotiations") 1 else 0) }

    // Keyed on selectedTab, so it reruns whenever the caller passes a new key. Any other key
    // leaves the index as it was, so the indicator keeps its last position while the row hides.
    // For example, going from "cart_negotiations" to "cart" sets the index from 1 to 0.
    LaunchedEffect(selectedTab) {
        if (selectedTab == "cart") {
            selectedIndex.intValue = 0
        } else if (selectedTab == "cart_negotiations") {
            selectedIndex.intValue = 1
        }
    }

    // Any other key, null included, hides the row.
    val isVisible =
        selectedTab == "cart" || selectedTab == "cart_negotiations"

    // Enter slides in from the left by the row's full width (offset -it) over 300 ms and fades in
    // over 400 ms, so the fade ends 100 ms after the slide. Exit slides back to the left over 300
    // ms while fading out in 200 ms.
    AnimatedVisibility(
        visible = isVisible,
        enter = slideInHorizontally(
            animationSpec = tween(
                durationMillis = 300
            )
        ) { -it } + fadeIn(
            animationSpec = tween(durationMillis = 400)
        ),
        exit = slideOutHorizontally(
            animationSpec = tween(
                durationMillis = 300
            )
        ) { -it } + fadeOut(
            animationSpec = tween(durationMillis = 200)
        )
    ) {
        // Gives the row a primary-colored background with a 6 dp shadow.
        Surface(color = MaterialTheme.colorScheme.primary, shadowElevation = 6.dp) {
            // The indicator looks up tabPositions by selectedIndex. That index is only ever 0 or
            // 1, matching the two titles below. An empty divider draws no line under the tabs.
            TabRow(
                selectedTabIndex = selectedIndex.intValue,
                modifier = modifier,
                containerColor = MaterialTheme.colorScheme.primary,
                indicator = { tabPositions ->
                    TabRowDefaults.SecondaryIndicator(
                        modifier = Modifier.tabIndicator(tabPositions[selectedIndex.intValue]),
                        color = MaterialTheme.colorScheme.tertiary
                    )
                },
                divider = {}
            ) {
                // The list order fixes the mapping used below: index 0 is "cart" with
                // productsInCartCount, and index 1 is "cart_negotiations" with
                // productsBeingNegotiated.
                listOf("Koszyk", "Negocjacje").forEachIndexed { index, title ->
                    val selected = index == selectedIndex.intValue
                    Tab(selected = selected,
                        onClick = {
                            if (selectedIndex.intValue != index) {
                                // A tap on the tab already selected does nothing. Otherwise the
                                // caller gets the new key first, then the local index moves at
                                // once, and the effect above later sets the same value again.
                                onTabChange(if (index == 0) "cart" else "cart_negotiations")
                                selectedIndex.intValue = index
                            }
                        },
                        text = {
                            // A count of zero shows no badge
                            BadgedComposable(count = {
                                (if (index == 0) productsInCartCount() else productsBeingNegotiated()).takeIf { it != 0 }
                            }) {
                                // The selected label uses the tertiary color at 13 sp bold. The
                                // other label uses textColor at 12 sp normal.
                                Text(
                                    text = title,
                                    modifier = Modifier
                                        .padding(horizontal = 18.dp)
                                        .padding(top = 12.dp, bottom = 4.dp),
                                    overflow = TextOverflow.Visible,
                                    maxLines = 1,
                                    style = MaterialTheme.typography.labelSmall.copy(
                                        color = if (selected) MaterialTheme.colorScheme.tertiary else textColor,
                                        fontSize = if (selected) 13.sp else 12.sp,
                                        fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal
                                    )
                                )
                            }
                        })
                }
            }
        }
    }
}
