/*
 * Computes a cart line's price and hands it to the callback as display text on the UI thread. The
 * price is quantity × the chosen unit's conversion value × the lowest stored price for this
 * product and the current contractor, with sell tax added in gross mode. In net mode the untaxed
 * value is also saved to cartDialog.netPrice.
 */
package daw.systems.mb2b.Utilities

import kotlin.jvm.internal.Ref

class CartDialogPriceCalc(
    private val cartDialog: HelperDialogs.CartDialogV2,
    private val netGross: HelperDialogs.NetGross,
    private val callback: (String) -> Unit
) : () -> Unit {
    override fun invoke() {
        var conversionValue: Double
        // lowest price available for the current contractor
        val prices = cartDialog.db.c_productPricesInterface()
            .find(cartDialog.productId, DataHolder.currentContractorId)
            .minByOrNull { it.price }?.price

        var amount = 0.0


        // In spinner mode the unit comes from the picker index, and the amount is whole units plus
        // tenths (pickers 2 and 5 give 2.5).
        if (cartDialog.useSpinners) {
            conversionValue =
                cartDialog.availableUnits.first { it.name == cartDialog.availableUnits[cartDialog.numberPickerSetUnit.value].name }.conversionValue
            amount =
                cartDialog.quantityNumberPicker.value.toDouble() + cartDialog.quantityNumberPicker2.value.toDouble() / 10.0
        } else {
            // Unknown dropdown text falls back to the first unit and resets the dropdown to that
            // unit's name. An empty unit list throws.
            conversionValue =
                if (cartDialog.availableUnits.any { it.name == cartDialog.dropdownMenuSetUnit.text.toString() })
                    cartDialog.availableUnits.first { it.name == cartDialog.dropdownMenuSetUnit.text.toString() }.conversionValue
                else
                    cartDialog.availableUnits[0].conversionValue.also {
                        cartDialog.activity.runOnUiThread {
                            cartDialog.dropdownMenuSetUnit.setText(cartDialog.availableUnits[0].name)
                        }
                    }

            // Blank input counts as zero. Text that is not a number throws.
            amount = if (cartDialog.quantityEditText.text.toString().isNotEmpty())
                cartDialog.quantityEditText.text.toString().toDouble() else 0.0
        }
        // A missing price row makes the result 0.0, whatever the amount is.
        val tmpPrice = Ref.DoubleRef().apply {
            element = amount * conversionValue * (prices ?: 0.0)
        }

        when (netGross) {
            HelperDialogs.NetGross.GROSS -> tmpPrice.apply {
                // Multiplies by 1 + taxSell / 100, so a tax of 8 turns 50.0 into 54.0. A null
                // product or taxSell throws.
                element *= (1 + cartDialog.product!!.taxSell!!.toDouble() / 100)
            }
            HelperDialogs.NetGross.NET -> {
                // The price is left untaxed here; it is only recorded in netPrice.
                tmpPrice.apply { cartDialog.netPrice = element }
            }
            else -> {
            }
        }


        cartDialog.activity.runOnUiThread {
            notifyPrice(tmpPrice, callback)
        }
    }

    companion object {
        fun notifyPrice(price: Ref.DoubleRef, function: (String) -> Unit) {
            function(
                when {
                    // Zero or negative prices produce an empty string. Otherwise the price is
                    // shown to two decimals in the default locale, so 54.456 gives "54.46 zł".
                    price.element <= 0.0 -> ""
                    else ->
                        "${String.format("%.2f", price.element)} zł"
                }
            )
        }
    }
}
