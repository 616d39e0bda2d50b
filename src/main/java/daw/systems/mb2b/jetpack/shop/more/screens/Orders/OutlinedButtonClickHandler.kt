/*
 * Wraps a click action in a new lambda that just calls it.
 */
package daw.systems.mb2b.jetpack.shop.more.screens.Orders

fun OutlinedButtonClickHandler(onClick: () -> Unit): () -> Unit {
    return { onClick() }
}
