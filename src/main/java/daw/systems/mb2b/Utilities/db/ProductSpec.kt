package daw.systems.mb2b.Utilities.db

/**
 * Not an entity. One line of a product's specification: its name and its value, shown side by
 * side.
 */
data class ProductSpec(val specName: String, val specValue: String)
