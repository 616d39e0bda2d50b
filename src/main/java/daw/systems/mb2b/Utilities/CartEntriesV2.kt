/*
 * Wraps a list of CartEntryV2 records in a single entries field.
 */
package daw.systems.mb2b.Utilities

data class CartEntriesV2(val entries: List<CartEntryV2>)
