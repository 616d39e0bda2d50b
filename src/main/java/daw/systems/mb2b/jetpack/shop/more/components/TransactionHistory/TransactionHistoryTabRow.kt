/*
 * Draws a two-tab header for the transaction history, with the tabs labelled from the items list.
 * It records the chosen tab in TransactionHistoryViewModelV2.selectedIndex so that code reading
 * the view model sees the choice. A local state copy drives the tab row itself and is updated
 * together with the view model on each click. The row sits inside AnimatedVisibility on a
 * primary-coloured Surface, and the selected tab is marked by a tertiary indicator and a bolder,
 * larger label.
 */
package daw.systems.mb2b.jetpack.shop.more.components.TransactionHistory

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import daw.systems.mb2b.jetpack.core.theme.textColor
import daw.systems.mb2b.jetpack.shop.more.viewmodels.TransactionHistory.TransactionHistoryViewModelV2

import org.koin.androidx.compose.koinViewModel

@Composable
fun TransactionHistoryTabRow(
    modifier: Modifier = Modifier,
    viewModel: TransactionHistoryViewModelV2 = koinViewModel(),
) {
    // The position in this list is the index written to the view model, so 0 is the first label
    // and 1 the second; reordering the list changes what each stored index means.
    val items = listOf("ZAMÓWIENIA", "FAKTURY")
    // Seeded once from the view model when first composed. With no key, a later change to
    // viewModel.selectedIndex made elsewhere is not copied here while the row stays in
    // composition.
    val selectedTabIndex = remember { mutableStateOf(viewModel.selectedIndex.value) }

    AnimatedVisibility(
        true,
        enter =
            slideInHorizontally(
                animationSpec = tween(300), // Duration of this specific animation
                initialOffsetX = { fullHeight -> -fullHeight },
            ) + fadeIn(
                animationSpec = tween(400), // Duration of this specific animation
                initialAlpha = 0f,
            ),
        exit =
            slideOutHorizontally(
                animationSpec = tween(300), // Duration of this specific animation
                targetOffsetX = { fullHeight -> -fullHeight },
            ) + fadeOut(
                animationSpec = tween(200), // Duration of this specific animation
            ),
    ) {
        Surface(
            color = MaterialTheme.colorScheme.primary,
        ) {
            TabRow(
                selectedTabIndex = selectedTabIndex.value,
                modifier = modifier,
                containerColor = MaterialTheme.colorScheme.primary,
                indicator = { tabPositions ->
                    TabRowDefaults.SecondaryIndicator(
                        modifier =
                            Modifier.tabIndicatorOffset(
                                tabPositions[
                                    selectedTabIndex.value,
                                ],
                            ),
                        color = MaterialTheme.colorScheme.tertiary,
                    )
                },
                divider = emptyDivider,
            ) {
                items.forEachIndexed { index, s ->
                    val isSelected =
                        index == selectedTabIndex.value
                    Tab(selected = isSelected, onClick = {
                        if (selectedTabIndex.value != index) {
                            viewModel.selectedIndex.value = index
                            selectedTabIndex.value = index
                        }
                    }, text = {
                        Text(
                            text = s,
                            modifier = Modifier.padding(horizontal = 18.dp).padding(top = 12.dp, bottom = 4.dp),
                            overflow = TextOverflow.Visible,
                            maxLines = 1,
                            style =
                                MaterialTheme.typography.labelSmall.copy(
                                    color =
                                        if (isSelected) {
                                            MaterialTheme.colorScheme.tertiary
                                        } else {
                                            textColor
                                        },
                                    fontSize = if (isSelected) 13.sp else 12.sp,
                                    fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Normal,
                                ),
                        )
                    })
                }
            }
        }
    }
}

/**
 * Passed as the TabRow divider so no line is drawn under the tabs.
 */
private val emptyDivider: @Composable () -> Unit = { }
