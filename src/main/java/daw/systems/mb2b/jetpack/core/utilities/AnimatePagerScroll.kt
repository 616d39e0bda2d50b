/*
 * Pages a pager forward on its own while nobody drags it. Each time dragging stops, the composable
 * starts a self-relaunching coroutine chain through scrollToNextRowItem. Each time dragging
 * starts, or the composable leaves composition, it cancels whatever job scrollJob holds. The chain
 * alternates two phases kept in delayState: a positive value means wait that many ms and then set
 * it to 0, while zero means animate to the next page and restore the wait.
 */
package daw.systems.mb2b.jetpack.core.utilities

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.interaction.collectIsDraggedAsState
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
fun AnimatePagerScroll(targetPage: Int = 0, pagerState: PagerState) {

    val scope = rememberCoroutineScope()
    // Initial wait in ms: targetPage 0 gives 5000, 1 gives 6500, 2 gives 8000, and 3 gives 5000
    // again.
    val delayState = remember { mutableLongStateOf(5000 + ((targetPage % 3) * 1500).toLong()) }
    val isDragged = pagerState.interactionSource.collectIsDraggedAsState()

    val scrollJob = remember { mutableStateOf<Job?>(null) }

    DisposableEffect(isDragged.value) {
        if (!isDragged.value) {
            scrollToNextRowItem(scrollJob, scope, pagerState, targetPage, delayState)
        } else {
            scrollJob.value?.cancel()
        }

        onDispose {
            scrollJob.value?.cancel()
        }
    }
}

fun scrollToNextRowItem(
    scrollJob: MutableState<Job?>,
    scope: CoroutineScope,
    pagerState: PagerState,
    targetPage: Int,
    delayState: MutableLongState
) {
    scrollJob.value?.cancel()
    scrollJob.value = scope.launch {
        if (delayState.longValue <= 0) {
            pagerState.animateScrollToPage(
                page = pagerState.currentPage + 1,
                animationSpec = tween(1200, 0, easing = FastOutSlowInEasing)
            )
            delayState.longValue = 5000 + ((targetPage % 3) * 1500).toLong()
        } else {
            // A drag that cancels this wait leaves the value positive, so the full wait starts
            // over after release.
            delay(delayState.longValue)
            delayState.longValue = 0L
        }

        scrollToNextRowItem(scrollJob, scope, pagerState, targetPage, delayState)
    }
}
