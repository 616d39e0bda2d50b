// Stand-in for the page-curl library's config (the library is not served here): only the members
// the app calls. The drag flags decide whether a horizontal drag turns to the next or previous page.
package eu.belrabex.pagecurl.config

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue

class PageCurlConfig(
    backPageContentAlpha: Float,
    dragForwardEnabled: Boolean,
    dragBackwardEnabled: Boolean
) {
    var backPageContentAlpha by mutableStateOf(backPageContentAlpha)
    var dragForwardEnabled by mutableStateOf(dragForwardEnabled)
    var dragBackwardEnabled by mutableStateOf(dragBackwardEnabled)
}

@Composable
fun rememberPageCurlConfig(
    backPageContentAlpha: Float = 0.1f,
    dragForwardEnabled: Boolean = true,
    dragBackwardEnabled: Boolean = true
): PageCurlConfig = remember {
    PageCurlConfig(backPageContentAlpha, dragForwardEnabled, dragBackwardEnabled)
}
