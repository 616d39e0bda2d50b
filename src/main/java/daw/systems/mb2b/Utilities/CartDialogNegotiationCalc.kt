/*
 * Computes a cart line's price and a negotiated price from it, then posts both to the callback on
 * the UI thread. The price is quantity × the chosen unit's conversion value × the lowest price
 * stored for this product and the current contractor. Gross mode adds sell tax. Net mode also
 * stores the untaxed price in cartDialog.netPrice.
 */
package daw.systems.mb2b.Utilities

import kotlin.jvm.internal.Ref

class CartDialogNegotiationCalc(
    private val cartDialog: HelperDialogs.CartDialogV2,
    private val netGross: HelperDialogs.NetGross,
    private val callback: (Double, Double) -> Unit
) : () -> Unit {
    override fun invoke() {
        var conversionValue: Double
        // lowest price available for the current contractor
        val prices = cartDialog.db.c_productPricesInterface()
            .find(cartDialog.productId, DataHolder.currentContractorId)
            .minByOrNull { it.price }?.price

        var amount = 0.0


        // Spinner mode picks the unit by the picker's index and then takes the first unit that has
        // the same name. The amount is whole units plus tenths, so pickers at 3 and 5 give 3.5.
        if (cartDialog.useSpinners) {
            conversionValue =
                cartDialog.availableUnits.first { it.name == cartDialog.availableUnits[cartDialog.numberPickerSetUnit.value].name }.conversionValue
            amount =
                cartDialog.quantityNumberPicker.value.toDouble() + cartDialog.quantityNumberPicker2.value.toDouble() / 10.0
        } else {
            // If the dropdown text matches no unit, the first unit's conversion value is used and
            // its name is written back into the dropdown. An empty unit list throws here.
            conversionValue =
                if (cartDialog.availableUnits.any { it.name == cartDialog.dropdownMenuSetUnit.text.toString() })
                    cartDialog.availableUnits.first { it.name == cartDialog.dropdownMenuSetUnit.text.toString() }.conversionValue
                else
                    cartDialog.availableUnits[0].conversionValue.also {
                        cartDialog.activity.runOnUiThread {
                            cartDialog.dropdownMenuSetUnit.setText(cartDialog.availableUnits[0].name)
                        }
                    }

            amount = if (cartDialog.quantityEditText.text.toString().isNotEmpty())
                cartDialog.quantityEditText.text.toString().toDouble() else 0.0
        }
        // For example, 2.0 × 1000.0 × 0.05 gives 100.0. With no price row, prices is null and the
        // result is 0.0.
        val tmpPrice = Ref.DoubleRef().apply {
            element = amount * conversionValue * (prices ?: 0.0)
        }

        when (netGross) {
            HelperDialogs.NetGross.GROSS -> {
                tmpPrice.apply {
                    // With taxSell 23 the factor is 1.23, so 100.0 becomes 123.0. A null product
                    // or taxSell throws.
                    element *= (1 + cartDialog.product!!.taxSell!!.toDouble() / 100)
                }
            }

            HelperDialogs.NetGross.NET -> {
                // The element is left unchanged; it is only copied into netPrice.
                tmpPrice.apply { cartDialog.netPrice = element }
            }

            else -> {
            }
        }
        cartDialog.activity.runOnUiThread {
            notifyNegotiation(tmpPrice, callback, cartDialog)
        }
    }

    companion object {
        fun notifyNegotiation(
            price: Ref.DoubleRef,
            function: (Double, Double) -> Unit,
            cartDialog: HelperDialogs.CartDialogV2
        ) {

            when {
                // A zero or negative price reports 0.0 for both values.
                price.element <= 0.0 -> {
                    function(0.0, 0.0)
                }
                else -> {
                    // With an empty negotiation field the callback is not invoked. Otherwise the
                    // negotiated price is scaled by negotiationPrice / basePrice; for example, 80
                    // / 100 × 123.0 gives 98.4.
                    if (cartDialog.negotiationPrice.text?.isNotEmpty() == true)
                        function(
                            price.element,
                            (cartDialog.negotiationPrice.text.toString().toDouble() / cartDialog.basePrice) * price.element
                        )
                }
            }

        }
    }
}
