/*
 * Room table of promotion images keyed by id; data is nullable and defaults to null, so a row can
 * exist before its bytes are stored.
 */
package daw.systems.mb2b.Utilities.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class PromotionImages(
        @PrimaryKey var id : Int,
        @ColumnInfo var promotionId : Int,
        @ColumnInfo var name : String,
        @ColumnInfo var data : ByteArray? = null,
        @ColumnInfo var type : PromotionType,
        @ColumnInfo var position : Int,
        @ColumnInfo var basic64Header : String
)
