/*
 * Room type converters that store the promotion enums as their integer value and read them back.
 * Reading looks up the first constant whose value equals the stored integer. The type and
 * show-type readers fall back to a default constant when nothing matches, while the share-type and
 * discount-type readers return null. All four enums implement EnumWithValue, so the generic from
 * function can do the same lookup for any of them. PromotionType can also be mapped onto the enum
 * of the same name in the db package.
 */
package daw.systems.mb2b.Utilities.db.promotions

import androidx.room.TypeConverter

class PromotionEnums {
    @TypeConverter
    fun fromPromotionType(type: PromotionType?): Int? = type?.value

    @TypeConverter
    fun toPromotionType(integer: Int?): PromotionType =
        PromotionType.values().firstOrNull { it.value == integer } ?: PromotionType.PROMOTION

    @TypeConverter
    fun fromPromotionShowType(type: PromotionShowType?): Int? = type?.value

    @TypeConverter
    fun toPromotionShowType(integer: Int?): PromotionShowType =
        PromotionShowType.values().firstOrNull { it.value == integer }
            ?: PromotionShowType.BLOCK


    @TypeConverter
    fun fromPromotionShowShareType(type: PromotionShowShareType?): Int? = type?.value

    @TypeConverter
    fun toPromotionShowShareType(integer: Int?): PromotionShowShareType? =
        PromotionShowShareType.values().firstOrNull { it.value == integer }

    @TypeConverter
    fun fromDiscountType(type: DiscountType?): Int? = type?.value

    @TypeConverter
    fun toDiscountType(integer: Int?): DiscountType? =
        DiscountType.values().firstOrNull { it.value == integer }

    /**
     * A null integer matches no shown constant, because every shown value is non-null, so from
     * returns null.
     */
    inline fun <reified T> from(integer: Int?): T? where T : Enum<T>, T : EnumWithValue =
        enumValues<T>().firstOrNull { it.value == integer }

    interface EnumWithValue {
        val value: Int?
    }

    enum class PromotionType(override val value: Int) : EnumWithValue {
        PROMOTION(0),
        CUSTOM_PROMOTION(1),
        BROCHURE(2),
        ADVERTISEMENT(3),
        PROMOTION_KNU(4),
        FOLDER(5),;

        /// Maps to the PromotionType of the db package
        fun toOldPromotionType(): daw.systems.mb2b.Utilities.db.PromotionType {
            // The when is exhaustive without an else branch, so a new constant will not compile
            // until it is mapped here.
            return when (this) {
                PROMOTION -> daw.systems.mb2b.Utilities.db.PromotionType.PROMOTION
                CUSTOM_PROMOTION -> daw.systems.mb2b.Utilities.db.PromotionType.CUSTOM_PROMOTION
                BROCHURE -> daw.systems.mb2b.Utilities.db.PromotionType.BROCHURE
                ADVERTISEMENT -> daw.systems.mb2b.Utilities.db.PromotionType.ADVERTISEMENT
                PROMOTION_KNU -> daw.systems.mb2b.Utilities.db.PromotionType.PROMOTION_KNU
                FOLDER -> daw.systems.mb2b.Utilities.db.PromotionType.FOLDER
            }
        }
    }

    enum class PromotionShowType(override val value: Int) : EnumWithValue {
        BLOCK(0),
        COLLECTION(1),
        COLLECTION_PRODUCTS(2),
        FOLDER(3),
    }

    enum class PromotionShowShareType(override val value: Int?) : EnumWithValue {
        BROCHURE_ALL(0),
        PROMOTION_ALL(1),
        ADVERTISEMENT_ALL(2),

        ;
    }

    /**
     * Values start at 1, so a stored 0 reads back as null.
     */
    enum class DiscountType(override val value: Int?) : EnumWithValue {
        PERCENTAGE(1),
        VALUE(2),
        FLAT(3),
        PRICE_LIST(4),
        FORCED_PERCENTAGE(5),
        FORCED_VALUE(6),
    }
}
