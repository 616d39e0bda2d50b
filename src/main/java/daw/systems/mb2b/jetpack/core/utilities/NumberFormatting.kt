package daw.systems.mb2b.jetpack.core.utilities

/**
 * The gross/net factor of a VAT rate given as a percent string such as "23"; no rate, or one that
 * is not a number, gives 1.
 */
fun vatMultiplier(vat: String?): Float = 1f + (vat?.trim()?.toFloatOrNull() ?: 0f) / 100f

/**
 * A quantity for an input field: whole values without a fraction ("2"), others as they are ("2.5").
 */
fun Double.toDisplayString(): String =
    if (this % 1.0 == 0.0) toLong().toString() else toString()

/**
 * The gross/net factor of a VAT rate given as a percent string such as "23" (1.23); no rate, or one
 * that is not a number, gives 1.
 */
fun vatFactor(vat: String?): Double = 1.0 + (vat?.trim()?.toDoubleOrNull() ?: 0.0) / 100.0

/**
 * The same factor as [vatFactor], read from the rate itself.
 */
@Suppress("FunctionName")
fun String?.PercentToFloat(): Double = vatFactor(this)

/**
 * A price with two decimals and a decimal comma, e.g. "12,50".
 */
fun Double.formatFloat(): String = String.format("%.2f", this).replace(".", ",")

/**
 * A number for a table cell: whole values without a fraction ("12"), others with up to three
 * decimals and a decimal comma ("0,25").
 */
fun formatNumber(value: Number): String {
    val number = value.toDouble()
    return if (number % 1.0 == 0.0) number.toLong().toString()
    else String.format("%.3f", number).trimEnd('0').replace(".", ",")
}

/**
 * A quantity for a label: whole values without a fraction ("2"), others as they are ("2.5").
 */
fun Double.toQuantityString(): String = toDisplayString()
