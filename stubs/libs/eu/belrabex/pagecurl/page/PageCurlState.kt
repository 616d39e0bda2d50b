// Stand-in for the page-curl library's state (the library is not served here): a plain pager
// state. Pages turn at once, so progress stays 0 between turns.
package eu.belrabex.pagecurl.page

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.saveable.Saver

class PageCurlState(initialCurrent: Int = 0) {
    var current by mutableIntStateOf(initialCurrent)
        private set
    var progress by mutableFloatStateOf(0f)
        private set

    suspend fun snapTo(value: Int) {
        current = value
        progress = 0f
    }

    companion object {
        val Saver: Saver<PageCurlState, Int> = Saver(save = { it.current }, restore = { PageCurlState(it) })
    }
}

@Composable
fun rememberPageCurlState(initialCurrent: Int = 0): PageCurlState =
    rememberSaveable(saver = PageCurlState.Saver) { PageCurlState(initialCurrent) }
