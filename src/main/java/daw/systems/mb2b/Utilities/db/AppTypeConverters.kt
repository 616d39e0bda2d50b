/*
 * Converts column values for Room in both directions. Enums map to and from their ordinal Int, and
 * Joda DateTime maps to and from epoch milliseconds, or is read from ISO text. Long maps to and
 * from BigInteger, and OffsetDateTime maps to and from ISO offset text. Every nullable converter
 * passes null through as null.
 */
package daw.systems.mb2b.Utilities.db

import androidx.room.TypeConverter
import daw.systems.mb2b.Utilities.ProposalsEnum
import java.math.BigInteger
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter
import kotlin.jvm.JvmStatic
import org.joda.time.DateTime

object AppTypeConverters{


    @TypeConverter
    @JvmStatic
    fun toActionType(index: Int): ActionType{
        // Stored ordinals tie rows to the enum's declaration order, and every enum converter here
        // follows the same rule. Reordering or inserting constants changes what existing rows
        // decode to. An index past the end throws ArrayIndexOutOfBoundsException.
        return ActionType.values().get(index)
    }

    @TypeConverter
    @JvmStatic
    fun fromActionType(value: ActionType): Int {
        return value.ordinal
    }

    @TypeConverter
    @JvmStatic
    fun toPromotionType(index: Int): PromotionType{
        return PromotionType.values().get(index)
    }

    @TypeConverter
    @JvmStatic
    fun fromPromotionType(value: PromotionType): Int {
        return value.ordinal
    }

    @TypeConverter
    @JvmStatic
    fun fromDateTime(time: DateTime?): Long?{
        // Only milliseconds since the epoch are stored, so the zone is lost, and reading back
        // builds a DateTime in the default zone.
        return time?.let { DateTime(time).millis }
    }

    @TypeConverter
    @JvmStatic
    fun toDateTime(long: Long?): DateTime?{
        return long?.let { DateTime(it) }
    }

    @TypeConverter
    @JvmStatic
    fun toDateTime(text: String?): DateTime?{
        // Joda parses the text as ISO 8601 and throws IllegalArgumentException on any other
        // format.
        return text?.let { DateTime(it) }
    }

    @TypeConverter
    @JvmStatic
    fun fromLong(long: Long?): BigInteger? {
        return long?.let { BigInteger(it.toString()) }
    }

    @TypeConverter
    @JvmStatic
    fun toLong(biginte: BigInteger?): Long? {
        // BigInteger.toLong keeps only the low 64 bits, so values outside Long's range come back
        // wrapped.
        return biginte?.toLong()
    }

    @TypeConverter
    @JvmStatic
    fun fromNegotiationResult(value: NegotiationResult): Int{
        return value.ordinal
    }

    @TypeConverter
    @JvmStatic
    fun toNegotiationResult(value: Int): NegotiationResult{
        return NegotiationResult.values()[value]
    }

    @TypeConverter
    @JvmStatic
    fun fromProposalType(value: ProposalsEnum): Int{
        return value.ordinal
    }

    @TypeConverter
    @JvmStatic
    fun toProposalType(value: Int): ProposalsEnum{
        return ProposalsEnum.values()[value]
    }

    private val formatter = DateTimeFormatter.ISO_OFFSET_DATE_TIME;

    @TypeConverter
    @JvmStatic
    fun toOffsetDateTime(value: String?): OffsetDateTime? {
        return value?.let{
            // This return exits the whole function from inside let. The text must carry an offset,
            // such as a trailing Z or +02:00, or parsing throws DateTimeParseException.
            return formatter.parse(value, OffsetDateTime::from)
        }
    }
    @TypeConverter
    @JvmStatic
    fun fromOffsetDateTime(date: OffsetDateTime?): String? {
        return date?.format(formatter)
    }


}
