/*
 * Takes any Int index and always throws NullPointerException, returning nothing.
 */
package daw.systems.mb2b.jetpack.shop.more.screens

import kotlin.jvm.functions.Function1

private class BalanceItemContentType25 : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        throw NullPointerException()
    }
}
