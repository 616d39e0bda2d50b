// Stand-in for the page-curl library's composable (the library is not served here): shows the
// current page and turns to the next or previous one on a horizontal drag, as far as the config
// allows; no curl is drawn.
package eu.belrabex.pagecurl.page

import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import eu.belrabex.pagecurl.config.PageCurlConfig
import eu.belrabex.pagecurl.config.rememberPageCurlConfig
import kotlinx.coroutines.launch

@Composable
fun PageCurl(
    count: Int,
    modifier: Modifier = Modifier,
    state: PageCurlState = rememberPageCurlState(),
    config: PageCurlConfig = rememberPageCurlConfig(),
    content: @Composable (Int) -> Unit
) {
    val scope = rememberCoroutineScope()
    Box(
        modifier = modifier.pointerInput(count) {
            var drag = 0f
            detectHorizontalDragGestures(
                onDragStart = { drag = 0f },
                onDragEnd = {
                    val threshold = size.width / 4f
                    if (drag < -threshold && config.dragForwardEnabled && state.current < count - 1) {
                        scope.launch { state.snapTo(state.current + 1) }
                    } else if (drag > threshold && config.dragBackwardEnabled && state.current > 0) {
                        scope.launch { state.snapTo(state.current - 1) }
                    }
                },
                onHorizontalDrag = { _, amount -> drag += amount }
            )
        }
    ) {
        if (state.current in 0 until count) {
            content(state.current)
        }
    }
}
