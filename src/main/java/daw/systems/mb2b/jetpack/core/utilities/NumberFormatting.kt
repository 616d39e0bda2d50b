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
 * A quantity for display: whole values without a fraction ("2"), others as they are ("2.5"); no
 * value gives an empty text.
 */
fun Double?.toQuantityString(): String = this?.toDisplayString() ?: ""

/**
 * The gross/net factor of a VAT rate given as a percent string such as "23"; no rate, or one that
 * is not a number, gives 1.
 */
fun String?.toTaxMultiplier(): Double = 1.0 + (this?.trim()?.toDoubleOrNull() ?: 0.0) / 100.0

/**
 * A number typed into a field; a ',' counts as the decimal separator, and text that is not a
 * number gives 0.
 */
fun String.toDoubleOrZero(): Double = trim().replace(',', '.').toDoubleOrNull() ?: 0.0

/** The same reading as [toDoubleOrZero]. */
fun String.toDoubleValue(): Double = toDoubleOrZero()

/** An amount for display, as [toDisplayString] writes it; no amount gives an empty text. */
fun Double?.formatAmount(): String = this?.toDisplayString() ?: ""

/** Rounded half up to two decimal places. */
fun Double.round2(): Double = Math.round(this * 100.0) / 100.0

/** The gross/net factor of a VAT rate such as "23", as [toTaxMultiplier] gives it. */
fun String?.vatFactor(): Double = toTaxMultiplier()

/** The gross/net factor of a VAT rate such as "23", as [vatMultiplier] gives it. */
fun String?.toVatMultiplier(): Float = vatMultiplier(this)
