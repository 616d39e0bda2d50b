/*
 * Keeps one Section for each of four listed types, each with its own flag, and looks up a flag by
 * type.
 */
package daw.systems.mb2b.jetpack.shop.negotiations.models

import androidx.compose.runtime.MutableState

class SectionsState{
    val sections = listOf(
            Section(SectionType.WAITING_FOR_CLIENT),
            Section(SectionType.WAITING_FOR_MERCHANT),
            Section(SectionType.ACCEPTED),
            Section(SectionType.REJECTED)
        )

    /**
     * Returns the flag of the first section whose type matches; first throws
     * NoSuchElementException if no section has that type.
     */
    fun findSectionState(type: SectionType): MutableState<Boolean>{
        return sections.first { it.sectionType == type }.sectionState
    }
}
