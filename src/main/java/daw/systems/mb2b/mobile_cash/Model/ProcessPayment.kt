/*
 * Request body for the processPayment call, which Gson sends as JSON.
 */
package daw.systems.mb2b.mobile_cash.Model

import java.math.BigDecimal

/**
 * With the default Gson used by RequestsMobileCash, null fields such as note are left out of the
 * JSON rather than sent as null.
 */
data class ProcessPayment(
    val amountPaid: BigDecimal?,          // Kwota zapłacona
    val amountPaidVouchers: BigDecimal?, // Kwota zapłacana vouchery
    val paymentMethod: String,           // Metoda płatności
    val paymentSubMethod: String,        // Podmetoda płatności
    val paymentSubMethodCode: String,    // Kod podmetody płatności
    val note: String?,                   // Opcjonalna notatka
    val additionalRequiredInfo: String?  // Opcjonalne dodatkowe dane wymagane przez metodę płatności
)
