/*
 * Backs the sheet for adding a product to the cart or to a negotiation, keeping loaded data in
 * StateFlows and form inputs in Compose states. initializeBottomSheet first resets the inputs,
 * product, cart and units to sample or empty values. It then loads these on an IO coroutine in
 * this order: the product details, the cart entry (or one built from a given negotiation), the
 * unit list, the quantity, the negotiation threshold and the price. buildUnitList reads the
 * database through the view model it receives and sets that view model's selectedUnit as a side
 * effect, so the cart must be known before it runs. isQuantityValid applies the threshold only
 * when negotiating.
 */
package daw.systems.mb2b.jetpack.shop.cart.viewmodels

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import daw.systems.mb2b.Utilities.DataHolder
import daw.systems.mb2b.Utilities.ceil
import daw.systems.mb2b.Utilities.toPrice
import daw.systems.mb2b.Utilities.db.ActiveNegotiationV3
import daw.systems.mb2b.Utilities.db.AppDatabase
import daw.systems.mb2b.Utilities.db.Carts
import daw.systems.mb2b.Utilities.db.Units
import daw.systems.mb2b.jetpack.core.utilities.sampleCarts
import daw.systems.mb2b.jetpack.core.utilities.sampleProductDetail
import daw.systems.mb2b.jetpack.core.utilities.sampleProductThreshold
import daw.systems.mb2b.jetpack.core.utilities.sampleUnits
import daw.systems.mb2b.jetpack.core.utilities.toDisplayString
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import java.util.UUID

class CartBottomSheetViewModel(
    private val database: AppDatabase
) : ViewModel() {

    /**
     * Holds sample product details until initializeBottomSheet replaces them with the database
     * row.
     */
    val productDetailState = MutableStateFlow(sampleProductDetail)
    val productDetailFlow = productDetailState.asStateFlow()

    /**
     * Null until the first initializeBottomSheet call, which sets sampleCarts and then the loaded
     * cart; later steps treat the loaded value as possibly null.
     */
    val cartState: MutableStateFlow<Carts?> = MutableStateFlow(null)
    val cartFlow = cartState.asStateFlow()

    /**
     * Filled by buildUnitList and reset to an empty list on each initialization.
     */
    val unitsState = MutableStateFlow<SnapshotStateList<Units>>(mutableStateListOf())
    val unitsFlow = unitsState.asStateFlow()

    val thresholdState = MutableStateFlow(sampleProductThreshold)
    val thresholdFlow = thresholdState.asStateFlow()

    /**
     * The text field values start with their whole text selected (range 0 to 1 covers "1"), so
     * typing replaces the default instead of appending to it.
     */
    val quantityState = mutableStateOf(TextFieldValue("1", TextRange(0, 1)))
    var quantityInput by quantityState
    /**
     * Can become null when buildUnitList finds no unit whose name matches.
     */
    val unitState = mutableStateOf<Units?>(sampleUnits)
    var selectedUnit by unitState
    val priceState = mutableStateOf(TextFieldValue("1", TextRange(0, 1)))
    var priceInput by priceState

    val negotiationCommentState = mutableStateOf("")
    var negotiationComment by negotiationCommentState
    val orderCommentState = mutableStateOf("")
    var orderComment by orderCommentState

    /**
     * A null negotiation means a plain cart edit; otherwise the cart, price and comments are
     * prefilled from the negotiation.
     */
    fun initializeBottomSheet(productId: Int, negotiation: ActiveNegotiationV3? = null) {
        quantityInput = TextFieldValue("1", TextRange(0, 1))
        selectedUnit = sampleUnits
        priceInput = TextFieldValue("1", TextRange(0, 1))

        negotiationComment = ""
        orderComment = ""

        productDetailState.value = sampleProductDetail
        cartState.value = sampleCarts
        unitsState.value =  mutableStateListOf()

        // Each step writes its result before the next runs, so a failure at any step skips the
        // rest and leaves the earlier values in place.
        viewModelScope.launch (Dispatchers.IO){
            try {
                // A missing product becomes an exception, so the catch below ends the load and the
                // sample product, sample cart and empty unit list stay.
                productDetailState.value = database.productsInterface()
                    .productDetailsRaw(DataHolder.currentContractorId, productId)
                        ?: throw Exception()

                cartState.value = if (negotiation == null) {
                    database.cartsInterface().findByProductId(productId)
                } else {
                    // This cart is not saved here; it only carries the negotiation's product, unit
                    // and quantity, with a fresh random UUID and the current time as both
                    // timestamps.
                    Carts(
                        contractorId = DataHolder.currentContractorId,
                        productId = negotiation.productId,
                        isBundleActive = false,
                        uuid = UUID.randomUUID().toString(),
                        unit = negotiation.unit,
                        quantity = negotiation.productQuantity,
                        createdAt = DateTime().toString(),
                        updatedAt = DateTime().toString()
                    )
                }

                // Must follow the cartState assignment, because buildUnitList uses the cart's unit
                // name to choose selectedUnit.
                unitsState.value =  buildUnitList(this@CartBottomSheetViewModel, productId, cartState.value).toMutableStateList()

                // Without a cart the quantity is 1.0; the text is fully selected, as with the
                // defaults.
                val quantityText = (cartState.value?.quantity ?: 1.0).toDisplayString()
                quantityInput = TextFieldValue(
                    text = quantityText,
                    selection = TextRange(0, quantityText.length)
                )

                // Pobranie i ustawienie progu negocjacji
                thresholdState.value = database.productNegotiationThresholdInterface().getProductThresholdV2(productId) ?: sampleProductThreshold

                // Without a negotiation the product's list price is shown; with one, the
                // negotiated price and both comments are shown, and a null comment becomes blank.
                if (negotiation == null) {
                    val price = productDetailState.value.price.toPrice()
                    priceInput = TextFieldValue(
                        text = price,
                        selection = TextRange(0, price.length)
                    )
                } else {
                    val price = negotiation!!.negotiationPrice.toPrice()
                    priceInput = TextFieldValue(
                        text = price,
                        selection = TextRange(0, price.length)
                    )
                    orderComment = negotiation?.orderComment ?: ""
                    negotiationComment = negotiation?.negotiationComment ?: ""
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    companion object {
        // Lists the default unit first, then the product's other units, and selects the cart's unit if there is a cart
        fun buildUnitList(viewModel: CartBottomSheetViewModel, productId: Int, cart: Carts?): ArrayList<Units> {
            val list = ArrayList<Units>()

            // The companion reaches the private database through the view model passed in.
            val db = viewModel.database
            val product = db.productsInterface().findById(productId)
            val units = db.unitsInterface().productUnitsRaw(productId)

            // The suggested unit is the database's suggestion if there is one. Otherwise a kg
            // product gets a synthetic kg unit with conversion 1 and id -1. A whole-unit product
            // gets its first listed unit, or a synthetic base unit when it has none. Any other
            // product gets a synthetic base unit.
            val suggestedUnit =
                db.unitsInterface().findSuggestedUnit(productId) ?: if (product.unit == "kg") {
                        Units(
                            productId = productId,
                            subId = 0,
                            name = "kg",
                            conversionValue = 1.0,
                            netWeight = 0L,
                            grossWeight = 0L,
                            netWeightUnit = "",
                            grossWeightUnit = "",
                            volume = 0.0,
                            id = -1
                        )
                    } else {
                        if (product.wholeUnit == 1) {
                            if (units.isNotEmpty()) {
                                units.first()
                            } else {
                                Units(
                                    productId = productId,
                                    subId = 0,
                                    name = product.unit,
                                    conversionValue = 1.0,
                                    netWeight = 0L,
                                    grossWeight = 0L,
                                    netWeightUnit = "",
                                    grossWeightUnit = "",
                                    volume = 0.0,
                                    id = -1
                                )
                            }
                        } else {
                            Units(
                                productId = productId,
                                subId = 0,
                                name = product.unit,
                                conversionValue = 1.0,
                                netWeight = 0L,
                                grossWeight = 0L,
                                netWeightUnit = "",
                                grossWeightUnit = "",
                                volume = 0.0,
                                id = -1
                            )
                        }
                    }

            // Whole-unit products list the suggested unit first, and others always lead with a
            // synthetic base unit. The remaining units follow, minus any equal to the leader, so
            // the leader appears once even when the database returns an equal row.
            if (product.wholeUnit == 1) {
                list += suggestedUnit

                list += units.filter {
                    it != suggestedUnit
                }
            } else {
                val temp = Units(
                    productId = productId,
                    subId = 0,
                    name = product.unit,
                    conversionValue = 1.0,
                    netWeight = 0L,
                    grossWeight = 0L,
                    netWeightUnit = "",
                    grossWeightUnit = "",
                    volume = 0.0,
                    id = -1
                )

                list += temp

                list += units.filter {
                    it != temp
                }
            }

            // Selection is by name and takes the first match, so a database unit with the same
            // name as the leading unit is never picked over it. Example: a kg product with
            // wholeUnit 0, no database suggestion and one other unit gives [synthetic kg, that
            // unit], and with no cart kg is selected.
            if (cart != null) {
                viewModel.selectedUnit =
                    list.find {
                        it.name == cart.unit
                    }
            } else {
                viewModel.selectedUnit =
                    list.find {
                        it.name == suggestedUnit.name
                    }
            }

            return list
        }

        /**
         * Only a negotiation is limited: the quantity in base units, ceil(quantity ×
         * conversionValue), may not fall below the threshold. For example, 3 of a unit with
         * conversion 12 gives 36, below a threshold of 50. A null unit counts as conversion 0.
         */
        fun isQuantityValid(negotiate: Boolean, quantity: Double, unit: Units?, threshold: Double): Boolean {
            return if (negotiate) ceil(quantity * (unit?.conversionValue ?: 0.0)) >= threshold else true
        }
    }
}
