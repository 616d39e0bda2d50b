/*
 * Defines the Room entity for one product, mapping each constructor property to a column and
 * leaving primaryId out of the table.
 */
package daw.systems.mb2b.Utilities.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

@Entity
data class Products(
    @PrimaryKey
    var id: Int?,
    @ColumnInfo
    var code: String,
    @ColumnInfo
    var name: String,
    @ColumnInfo
    var customName: String?,
    @ColumnInfo
    var details: String?,
    @ColumnInfo
    var ean: String,
    @ColumnInfo
    var unit: String,
    @ColumnInfo
    var excise: String?,
    @ColumnInfo
    var tariff: String?,
    @ColumnInfo
    var taxSell: String?,
    @ColumnInfo
    var producerNumber: Int?,
    @ColumnInfo
    var position: Int,
    @ColumnInfo
    var suggestedUnitLp: Int,
    @ColumnInfo
    var wholeUnit: Int,
    @ColumnInfo
    var searchName: String?,
    @ColumnInfo
    var defaultGroupGid: Long?,
    @ColumnInfo
    var defaultGroupName: String?,
    @ColumnInfo
    var producerName: String?,
    @ColumnInfo
    var description: String?,
    @ColumnInfo
    var forContractors: Boolean,
    @ColumnInfo
    var forPh: Boolean,
    @ColumnInfo
    var inEshop: Boolean,
    @ColumnInfo
    var sendingBatch: Boolean,
    @ColumnInfo
    var defaultStoreCode: String?,
    @ColumnInfo
    var price2: Double?,
    @ColumnInfo
    var price18: Double?,
) {
    /** The id of the product's primary unit; the sync carries none, so it stays null. */
    @Ignore
    var primaryId: Int? = null
}
