/*
 * Writes a computed price total into row labels when a LiveData value arrives, with value as an
 * optional multiplier. Mode 1 fills a CartAdapter holder's subtitle from the CartProducts item at
 * position; mode 0 fills a negotiation row's status and date labels. A position no longer in the
 * list is caught and leaves the labels unchanged.
 */
package daw.systems.mb2b.View.ShopActivity.Adapters

import androidx.lifecycle.Observer
import daw.systems.mb2b.Utilities.DataHolder
import daw.systems.mb2b.Utilities.db.CartProducts

// number selects which of the shared observers this instance acts as
class PriceTextObserver private constructor(private val number: Int,
                             private val parent1: Any,
                             private val position: Int,
                             private val parent2: Any
): Observer<Any?>{

    /**
     * The holder goes into parent1 and the adapter into parent2, the reverse of the mode 0
     * constructor.
     */
    constructor(hoder: CartAdapter.ViewHolder, parent: CartAdapter,position: Int) : this(1,hoder,position,parent)

    internal constructor(parent: NegotiationsSectionedAdapter
                                 ,position: Int, holder: ItemViewHolder
    ) : this(0,parent,position,holder)


    override fun onChanged(value: Any?) {

        when(number){

            1 -> {
                parent1 as CartAdapter.ViewHolder
                parent2 as CartAdapter

                value as Double?
                try {
                    val c = parent2.items[position] as CartProducts
                    // Total is quantity times unit price times value, or times 1.0 when value is
                    // null; without DataHolder.priceOrder the price is raised by VAT. Example:
                    // quantity 2, price 10.0, vat 23, value null gives 2 × 12.3 × 1.0 = "24.60
                    // zł", with the decimal separator from the default locale.
                    parent1.subtitleLabel.text = String.format("%.2f", c.quantity * (if (!DataHolder.priceOrder) c.price * (c.vat.toDouble() / 100 + 1) else c.price) * (if(value==null) 1.0 else 1.0 * value)) + " zł"
                }catch (e: IndexOutOfBoundsException) {
                    e.printStackTrace()
                }


            }
            else -> {
                parent1 as NegotiationsSectionedAdapter
                parent2 as ItemViewHolder

                value as Double?
                val s = parent1.items
                try {
                    // statusLabel passes no tax to formatTotalPrice, while dateLabel passes the
                    // item's tax.
                    parent2.statusLabel.text = NegotiationsSectionedAdapter.formatTotalPrice(s[position].negotiationPrice,s[position].productQuantity,value,null) + " zł"
                    parent2.dateLabel.text = NegotiationsSectionedAdapter.formatTotalPrice(price = s[position].negotiationPrice,quantity = s[position].productQuantity,conversionValue = value,s[position].tax) + " zł"
                } catch (e: IndexOutOfBoundsException){
                    e.printStackTrace()
                }


            }

        }


    }




}
