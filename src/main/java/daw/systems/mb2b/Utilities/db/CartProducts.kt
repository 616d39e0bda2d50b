/*
 * Holds one product entry's quantity, units, prices, VAT and stock fields as a plain value type
 * with no behaviour of its own.
 */
package daw.systems.mb2b.Utilities.db

/**
 * Equality and hashCode use every constructor property, including the vars, so changing quantity
 * or price alters the hash of an entry already stored in a hash set or map.
 */
data class CartProducts(
    val id: Int,
    val productId: Int,
    val name: String,
    var quantity: Double,
    var unit: String,
    var price: Double,
    var primaryUnit: String,
    val vat: String,
    val amountAvailable: Double,
    val includeForLogMin: Boolean,
    val defaultGroupGid: Long?,
    val defaultGroupName: String?,
    val code: String,
    val unitConversionValue: Double,
    var productBundleId: Long?,
    val uuid: String,
    var discountedPrice: Double? = null,
    var hasStockError: Boolean = false,
    var defaultStoreCode: String?,
    val price2: Double?,
    val price18: Double?,
) {
}
