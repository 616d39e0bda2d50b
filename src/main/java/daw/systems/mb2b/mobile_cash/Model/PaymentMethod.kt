/*
 * A named payment method that groups its sub-methods and can be written with Java serialization.
 */
package daw.systems.mb2b.mobile_cash.Model

import java.io.Serializable

data class PaymentMethod(
    val name: String,                  // Nazwa metody płatności
    val subMethods: List<PaymentSubMethod> // Lista podmetod płatności
) : Serializable
