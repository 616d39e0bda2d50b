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
