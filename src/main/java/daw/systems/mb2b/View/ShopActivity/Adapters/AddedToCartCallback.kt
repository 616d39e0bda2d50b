/*
 * On a true result, shows the row's cart indicator and passes true to the row's onCartToggle;
 * false is ignored.
 */
package daw.systems.mb2b.View.ShopActivity.Adapters

import android.view.View

class AddedToCartCallback(private val holder: MultipleProductsEANAdapter.ViewHolder) : (Boolean) -> Unit {
    override fun invoke(result: Boolean) {
        if (result) {
            holder.binding.cartIndicator.visibility = View.VISIBLE
            holder.onCartToggle?.invoke(result)
        }
    }
}
