/*
 * Gives each invoice row a key built from its id through LazyKey and ignores the index.
 */
package daw.systems.mb2b.jetpack.shop.more.screens.TransactionHistory

import daw.systems.mb2b.Utilities.Invoice
import daw.systems.mb2b.jetpack.core.utilities.LazyKey

object InvoiceKeyFunction : (Int, Invoice) -> Any {
    override fun invoke(index: Int, item: Invoice): Any = LazyKey(item.id).compositeKey()
}
