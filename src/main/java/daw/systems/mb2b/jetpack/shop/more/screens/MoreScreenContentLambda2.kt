/*
 * Renders the More screen's content: a column padded by the given PaddingValues, with an animated
 * header from MoreScreenAnimatedContent above a lazy list built by MoreScreenContentLazyList. The
 * constructor captures the summary, callbacks, loading flag and Context. invoke gives summary and
 * onDismiss to the header and passes the order, search, loading and Context values to the list.
 */
package daw.systems.mb2b.jetpack.shop.more.screens

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandIn
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import daw.systems.mb2b.Utilities.SummaryV2
import daw.systems.mb2b.jetpack.shop.more.models.OldFunctionalities

internal class MoreScreenContentLambda2(
  private val visible: Boolean,
  private val summary: SummaryV2?,
  private val onDismiss: () -> Boolean,
  private val onOrderSelected: (String) -> Unit,
  private val onSearch: (OldFunctionalities) -> Unit,
  private val isLoading: Boolean,
  private val context: Context,
) {
  /**
   * Called like a function with the padding. The padding goes to the outer Column only, so the
   * header and the list both sit inside it.
   */
  @Composable
  operator fun invoke(paddingValues: PaddingValues) {
    Column(
      modifier = Modifier.padding(paddingValues = paddingValues),
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.Start,
    ) {
      // Starts from `visible` and targets true. If `visible` is false, the header animates in on
      // first composition. If it is true, the header shows at once. The state is remembered
      // without keys, so later changes to `visible` do not reset it.
      val visibleState = remember { MutableTransitionState(visible).apply { targetState = true } }
      // Enter waits 100 ms, then slides and expands for 300 ms and fades in for 400 ms, so it ends
      // at 500 ms. Exit has no delay: a 300 ms slide and a 200 ms fade.
      AnimatedVisibility(
        visibleState = visibleState,
        enter = slideInVertically(animationSpec = tween(durationMillis = 300, delayMillis = 100), initialOffsetY = MoreScreenNegateOne)
          .plus(expandIn(animationSpec = tween(durationMillis = 300, delayMillis = 100)))
          .plus(fadeIn(animationSpec = tween(durationMillis = 400, delayMillis = 100))),
        exit = slideOutVertically(animationSpec = tween(durationMillis = 300), targetOffsetY = MoreScreenNegateTwo)
          .plus(fadeOut(animationSpec = tween(durationMillis = 200))),
        content = { MoreScreenAnimatedContent(summary, onDismiss) }
      )
      // The list is laid out under the header in the same Column.
      LazyColumn(
        content = MoreScreenContentLazyList(onOrderSelected, onSearch, isLoading, context)
      )
    }
  }
}
