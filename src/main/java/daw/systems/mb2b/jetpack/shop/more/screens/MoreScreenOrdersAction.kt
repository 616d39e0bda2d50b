/*
 * Returns a callback that, each time it runs, passes "orders" to onNavigate.
 */
package daw.systems.mb2b.jetpack.shop.more.screens

internal fun MoreScreenOrdersAction(onNavigate: (String) -> Unit): () -> Unit = {
    onNavigate("orders")
}
