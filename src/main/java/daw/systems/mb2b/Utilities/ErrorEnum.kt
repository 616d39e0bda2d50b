/*
 * Error kinds, each carrying an integer code through value, from 0x01 to 0x0C in declaration
 * order.
 */
package daw.systems.mb2b.Utilities

enum class ErrorEnum(val value: Int) {
    NO_SUCH_USER(0x01),

    NO_SUCH_NEGOTIATION(0x02),

    NEGOTIATION_OVER(0x03),

    UNSUPPORTED_PROPOSAL(0x04),

    NO_CONFIG(0x05),

    NO_SUCH_PRODUCT(0x06),

    NEGOTIATION_NOT_STARTED(0x07),

    AWAITING_MERCHANT_RESPONSE(0x08),

    NEGOTIATION_NEEDS_DECISION(0x09),

    NEGOTIATION_OVER_ALLOWANCE(0x0A),

    NO_ACCESS(0x0B),

    NEGOTIATION_MISMATCH(0x0C)
}
