/*
 * Provides two header composables for list sections, each a full-width surface with rounded top
 * corners and a bold title at the start of a row. The first can be clickable, in which case it
 * shows a down-arrow that rotates to match an expanded state read from a caller lambda. The second
 * is static, with an optional bottom border and a nullable title.
 */
package daw.systems.mb2b.jetpack.core.components

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import daw.systems.mb2b.Utilities.bottomBorder

@Composable
fun StickyListHeader(
    modifier : Modifier = Modifier.padding(top = 8.dp),
    title:String,
    onClick: (() -> Unit)? = null,
    isExpanded : (() -> Boolean)? = null,
    content :@Composable () -> Unit = {},
){

    // Built every time, but attached to the chain only when onClick is non-null, so a header
    // without a handler gets no click handling.
    val clickableModifier = Modifier.clickable { onClick?.invoke() }

    // Holds the arrow angle across recompositions. It starts at 0 degrees, so the first frame
    // shows the arrow pointing down until the effect below moves it.
    val rotation = remember { Animatable(0f) }

    // The surface colour is applied before the caller's modifier, so the default 8.dp top padding
    // is painted as well.
    Surface(
        modifier =  Modifier
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.surface)
            .then(modifier)
            .bottomBorder(1.dp, MaterialTheme.colorScheme.onSurface)
            .clip(RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp))
            .then(if (onClick != null) clickableModifier else Modifier)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Bottom
        ) {


            Text(
                text = title,
                style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.Bold),
                modifier = Modifier
                    .padding(top = 12.dp, bottom = 8.dp, start = 8.dp)
            )

            // Caller content sits to the left of the arrow, and both go to the row's end.
            Row {
                content()
                if(onClick != null) {
                    // A null isExpanded yields null here, which the effect treats as collapsed.
                    val isRotate = isExpanded?.invoke()
                    // Keyed on the value, so the animation restarts only when it changes. For
                    // example, going from true to false animates 0 to 180 degrees and turns the
                    // arrow to point up.
                    LaunchedEffect(isRotate) {
                        rotation.animateTo(if (isRotate == true) 0f else 180f)
                    }
                    Icon(
                        Icons.Filled.KeyboardArrowDown,
                        contentDescription ="Rozsunięta lista",
                        modifier = Modifier
                            .padding(6.dp)
                            .size(32.dp)
                            .rotate(rotation.value),
                        tint = MaterialTheme.colorScheme.onSurface
                    )
                }
            }
        }
    }
}

/**
 * Non-interactive variant with no click handling and no arrow.
 */
@Composable
fun StickyListHeader(
    modifier: Modifier = Modifier.padding(top = 8.dp),
    title: String?,
    showBorder:Boolean = true,
    content: (@Composable () -> Unit)? = null,
) {
    Surface(
        modifier =  Modifier
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.surface)
            .then(modifier)
            .then(
                if(showBorder) Modifier.bottomBorder(1.dp, MaterialTheme.colorScheme.onSurface)
                else Modifier
            )
            .clip(RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp)),
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ){
            // When only content is given, an empty Text is kept so that SpaceBetween pushes the
            // content to the row's end instead of its start.
            if(title != null || content != null) {
                Text(
                    text = title ?: "",
                    style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.Bold),
                    modifier = Modifier
                        .padding(start = 8.dp)
                )
            }
            if(content != null) content()
        }
    }
}
