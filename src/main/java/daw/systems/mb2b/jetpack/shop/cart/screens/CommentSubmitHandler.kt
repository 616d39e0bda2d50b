/*
 * Submits a cart comment through the view model after clearing the error flag and marking
 * submission as in progress.
 */
package daw.systems.mb2b.jetpack.shop.cart.screens

import androidx.compose.runtime.MutableState
import daw.systems.mb2b.jetpack.shop.cart.viewmodels.CartViewModel

class CommentSubmitHandler(
    private val commentError: MutableState<Boolean>,
    private val submitting: MutableState<Boolean>,
    private val viewModel: CartViewModel
) : (String) -> Unit {
    override fun invoke(comment: String) {
        commentError.value = false
        submitting.value = true

        viewModel.submitComment(
            comment,
            CommentResultCallback(submitting)
        )
    }
}
