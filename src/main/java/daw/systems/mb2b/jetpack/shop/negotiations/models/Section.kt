/*
 * Pairs a section type with its own observable Compose Boolean flag, which starts as true.
 */
package daw.systems.mb2b.jetpack.shop.negotiations.models

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

data class Section(
    val sectionType: SectionType,
    val sectionState: MutableState<Boolean> = mutableStateOf(true)
)
