package daw.systems.mb2b.jetpack.shop.more.screens

import kotlin.jvm.functions.Function1

private class BalanceItemKey20(val items: List<*>) : Function1<Int, Any?> {
    // Looks the item up, but always yields null
    override fun invoke(index: Int): Any? {
        // Throws IndexOutOfBoundsException when index is outside items, despite the null result.
        items[index]
        return null
    }
}
