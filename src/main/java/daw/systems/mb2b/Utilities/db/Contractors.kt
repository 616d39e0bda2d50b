/*
 * Defines the Room-persisted record of one contractor, holding its address, identifiers, contact
 * details and credit and payment settings.
 */
package daw.systems.mb2b.Utilities.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Room names the table after the class, Contractors, with a column per property; the nullable
 * properties (id, canvasser, logisticMinimum, defaultPriceType) become nullable columns, the rest
 * NOT NULL, and blockTransaction is stored as an integer.
 */
@Entity
data class Contractors(
    @PrimaryKey var id: Int?,
    var acronym: String,
    var name: String,

    @ColumnInfo var deliveryDays: String,
    @ColumnInfo var deliveryDaysRmg: String,

    @ColumnInfo var street:String,
    @ColumnInfo var country:String,
    @ColumnInfo var postCode:String,
    @ColumnInfo var city:String,



    @ColumnInfo var nip:String,
    @ColumnInfo var regon:String,
    @ColumnInfo var pesel:String,
    @ColumnInfo var type:Int,

    @ColumnInfo var phone1:String,
    @ColumnInfo var phone2:String,
    @ColumnInfo var email:String,
    @ColumnInfo var electronicInvoice:Int,


    @ColumnInfo var guardian:String,
    @ColumnInfo var paymentMethod:Int,
    @ColumnInfo var creditLimit:Int,
    @ColumnInfo var creditUsed:Int,
    @ColumnInfo var creditOverdue:Int,
    @ColumnInfo var retail:Int,
    @ColumnInfo var canvasser:String?,
    @ColumnInfo var isProducer:Int,
    @ColumnInfo var blockTransaction:Boolean,
    @ColumnInfo var logisticMinimum:Double?,
    @ColumnInfo var defaultPriceType:Int?

)
