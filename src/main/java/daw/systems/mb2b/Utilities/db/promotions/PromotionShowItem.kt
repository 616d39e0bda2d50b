/*
 * Holds one stored item of a promotion show as a Room entity, with its image bytes, validity range
 * and link fields. Because the image is a ByteArray, equals and hashCode are written by hand over
 * the same eleven fields. Equal items therefore always share a hash, so they work as set members,
 * as the DAO's getPromotions needs when it intersects item lists.
 */
package daw.systems.mb2b.Utilities.db.promotions

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters

@Entity
@TypeConverters
data class PromotionShowItem(
    @PrimaryKey
    val id: Long,
    @ColumnInfo
    val promotionShowId: Long,
    val image: ByteArray?,
    @ColumnInfo
    val imageType: String?,
    val position: Int?,
    @ColumnInfo
    val originalPromotionId: Int,
    @ColumnInfo
    val promotionType: PromotionEnums.PromotionType,
    val name: String?,
    @ColumnInfo
    val validFrom: Long?,
    @ColumnInfo
    val validTo: Long?,
    val url: String?,
    val tag: String?,
    @ColumnInfo
    val searchBar: Boolean?,
    var downloaded: Boolean
) {
    // Compares image by content; tag, searchBar and downloaded are not part of equality.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing runtime classes rejects null and every other type before the cast below.
        if (javaClass != other?.javaClass) return false

        other as PromotionShowItem

        if (id != other.id) return false
        if (promotionShowId != other.promotionShowId) return false
        // A ByteArray's own equals checks identity, so the contents are compared instead; a null
        // image equals only another null image.
        if (image != null) {
            if (other.image == null) return false
            if (!image.contentEquals(other.image)) return false
        } else if (other.image != null) return false
        if (imageType != other.imageType) return false
        if (position != other.position) return false
        if (originalPromotionId != other.originalPromotionId) return false
        if (promotionType != other.promotionType) return false
        if (name != other.name) return false
        if (validFrom != other.validFrom) return false
        if (validTo != other.validTo) return false
        if (url != other.url) return false

        return true
    }

    override fun hashCode(): Int {
        // Hashes exactly the fields that equals checks, so items equal by content hash equally;
        // the mutable downloaded flag is left out, so changing it never shifts an item's hash.
        var result = id.hashCode()
        result = 31 * result + promotionShowId.hashCode()
        result = 31 * result + (image?.contentHashCode() ?: 0)
        result = 31 * result + (imageType?.hashCode() ?: 0)
        result = 31 * result + (position ?: 0)
        result = 31 * result + originalPromotionId
        result = 31 * result + promotionType.hashCode()
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (validFrom?.hashCode() ?: 0)
        result = 31 * result + (validTo?.hashCode() ?: 0)
        result = 31 * result + (url?.hashCode() ?: 0)
        return result
    }
}
