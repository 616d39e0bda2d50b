/*
 * Closes the comment dialog, then raises filledState when a comment was given or emptyState when
 * the comment is null.
 */
package daw.systems.mb2b.jetpack.shop.cart.screens

import androidx.compose.runtime.MutableState

class CommentConfirmAction(
    val dialogVisible: MutableState<Boolean>,
    private val comment: String?,
    private val filledState: MutableState<Boolean>,
    private val emptyState: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        dialogVisible.value = false
        val target = if (comment != null) filledState else emptyState
        target.value = true
    }
}
