/*
 * Room table row linking a promotion id to a name and a validity window kept as strings.
 */
package daw.systems.mb2b.Utilities.db.promotions

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class OtherPromotions(
    @PrimaryKey var id: Long,
    var promotionId: Long,
    var name:String,
    var validFrom: String,
    var validTo: String
) {
}
