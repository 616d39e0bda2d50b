/*
 * Places an indicator over the selected tab. Its height animates to 40% of the tab's width, and
 * its horizontal offset slides to the tab's left edge plus 30% of the tab's width. Both animations
 * take 250 ms, and only the top corners are rounded.
 */
package daw.systems.mb2b.jetpack.core.utilities

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.TabPosition
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

fun Modifier.tabIndicator(position: TabPosition) = composed {

    val indicatorHeight = animateDpAsState(targetValue = position.width * 0.4f, animationSpec = tween(250, 0, FastOutSlowInEasing), label = "")
    val tabOffset = animateDpAsState(targetValue = position.left, animationSpec = tween(250, 0, FastOutSlowInEasing), label = "")

    // wrapContentSize(CenterStart) places the indicator at the vertical centre of the start edge
    // inside the full area. For example, a tab at 100 dp that is 80 dp wide gets an offset of 24 +
    // 100 = 124 dp and a height of 32 dp.
    this@composed
        .fillMaxSize()
        .wrapContentSize(Alignment.CenterStart)
        .offset(x = position.width * 0.3f + tabOffset.value, y = 0.dp)
        .height(indicatorHeight.value)
        .clip(RoundedCornerShape(
            topStart = CornerSize(percent = 100),
            topEnd = CornerSize(percent = 100),
            bottomStart = CornerSize(percent = 0),
            bottomEnd = CornerSize(percent = 0),
        ))

}
