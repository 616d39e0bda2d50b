/*
 * Wraps a list of CartEntry records in a single entries field.
 */
package daw.systems.mb2b.Utilities

data class CartEntries(val entries: List<CartEntry>)
