/*
 * Builds keys "itemKey#uuid" that differ per instance; extractItemKey returns the text before the
 * first '#', so an item key containing '#' comes back cut short.
 */
package daw.systems.mb2b.jetpack.core.utilities

import java.util.UUID

class LazyKey(val itemKey: Any) {
    private val uniqueId: String = UUID.randomUUID().toString()

    fun compositeKey(): String {
        return "$itemKey#$uniqueId"
    }

    companion object {
        fun extractItemKey(lazyKey: Any): String {
            return lazyKey.toString().substringBefore("#")
        }
    }
}
