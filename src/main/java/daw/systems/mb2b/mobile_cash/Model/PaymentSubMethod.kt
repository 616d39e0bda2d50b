/*
 * One selectable payment option under a PaymentMethod, carrying its code, the input it needs and
 * whether vouchers apply; it can be Java-serialized.
 */
package daw.systems.mb2b.mobile_cash.Model

import java.io.Serializable

data class PaymentSubMethod(
    val name: String,                  // Nazwa podmetody płatności
    val code: String,                  // Kod podmetody płatności
    val requiredInput: String,         // Wymagane dane wejściowe
    val voucherAvailable: Boolean      // Czy metoda obsługuje vouchery
) : Serializable
