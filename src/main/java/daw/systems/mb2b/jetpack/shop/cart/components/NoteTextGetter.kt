/*
 * Returns the view model's noteText on every call, with no copy kept between calls.
 */
package daw.systems.mb2b.jetpack.shop.cart.components

import daw.systems.mb2b.jetpack.shop.cart.viewmodels.CartBottomSheetViewModel

internal class NoteTextGetter(private val model: CartBottomSheetViewModel) : Function0<Any?> {
    override fun invoke(): Any? = model.noteText
}
