/*
 * Maps the bundle enums to and from the integer codes that Room stores. Each enum carries an
 * explicit code. The from* converters write that code. The to* converters look it up through the
 * shared from helper and substitute a default when the stored number matches no entry.
 */
package daw.systems.mb2b.Utilities.db.product_bundles

import androidx.room.TypeConverter

class ProductBundleEnums{
    /**
     * Gives each enum a fixed stored code, so reordering entries does not change saved data.
     */
    interface EnumWithValue {
        val value: Int
    }

    // Finds the entry with the given stored value, or null when none matches
    private inline fun <reified T> from(i: Int): T? where T : kotlin.Enum<T>, T : EnumWithValue {
        return enumValues<T>().firstOrNull { it.value == i }
    }

    enum class BundleStatus(override val value: Int): EnumWithValue {
        INACTIVE(0),
        ACTIVE(1),
        ERROR(2),
    }

    enum class ThresholdUnitType(override val value: Int): EnumWithValue {

        PRIMARY(1),
        SUB(2),
    }

    enum class ThresholdType(override val value: Int): EnumWithValue {
        AMOUNT(1),
        VALUE(2),
        EMPTY(3),
    }

    enum class DiscountType(override val value: Int): EnumWithValue {
        NONE(0),
        FLAT(1),
        PERCENTAGE(2),
    }

    @TypeConverter
    fun fromBundleStatus(value: BundleStatus) = value.value
    @TypeConverter
    fun toBundleStatus(value: Int): BundleStatus {
        // A stored 5 matches no status, so it reads back as INACTIVE instead of throwing.
        return this.from(value) ?: BundleStatus.INACTIVE
    }

    @TypeConverter
    fun fromThresholdTypeUnit(value: ThresholdUnitType) = value.value
    @TypeConverter
    fun toThresholdTypeUnit(value: Int): ThresholdUnitType {
        return this.from(value) ?: ThresholdUnitType.PRIMARY
    }

    @TypeConverter
    fun fromThresholdType(value: ThresholdType) = value.value
    @TypeConverter
    fun toThresholdType(value: Int): ThresholdType {
        // Unknown codes read back as EMPTY.
        return this.from(value) ?: ThresholdType.EMPTY
    }

    @TypeConverter
    fun fromDiscountType(value: DiscountType) = value.value
    @TypeConverter
    fun toDiscountType(value: Int): DiscountType {
        return this.from(value) ?: DiscountType.NONE
    }
}
