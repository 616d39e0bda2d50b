/*
 * Holds an info dialog's visibility, title, text and type as separate MutableState fields, so
 * composables reading one recompose when it changes.
 */
package daw.systems.mb2b.jetpack.core.components

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

data class BasicInfoDialogState(
    val visibilityState: MutableState<Boolean> = mutableStateOf(false),
    val title: MutableState<String> = mutableStateOf(""),
    val text: MutableState<String> = mutableStateOf(""),
    val type: MutableState<InfoDialogType> = mutableStateOf(InfoDialogType.Info)
)
