/*
 * Room table rows, each pairing a search key string with a promotion show item id.
 */
package daw.systems.mb2b.Utilities.db.promotions

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class PromotionSearchKeys(
    @PrimaryKey val id: Long,
    @ColumnInfo val promotionShowItemId: Long,
    val key: String
) {
}
