package daw.systems.mb2b.Utilities.db

/**
 * Holds a product's id, name, code and default unit; the suggested unit and conversion value may
 * be null.
 */
data class BareProduct(
    val id: Int,
    val name: String,
    val code: String,
    val defaultUnit: String,
    val suggestedUnit: String?,
    val conversionValue: Double?
){}
