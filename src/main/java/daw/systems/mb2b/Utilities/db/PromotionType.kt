/*
 * Maps the integer promotion kind codes kept in the database to named constants.
 */
package daw.systems.mb2b.Utilities.db

enum class PromotionType(val value: Int) {
    PROMOTION(0),
    CUSTOM_PROMOTION(1),
    BROCHURE(2),
    ADVERTISEMENT(3),
    PROMOTION_KNU(4),
    FOLDER(5);

    companion object {
        private val map = PromotionType.values().associateBy(PromotionType::value)
        /**
         * Unknown codes fall back to PROMOTION instead of null, so fromInt(9) returns PROMOTION.
         */
        fun fromInt(type: Int) = map[type] ?: PROMOTION
    }
}
