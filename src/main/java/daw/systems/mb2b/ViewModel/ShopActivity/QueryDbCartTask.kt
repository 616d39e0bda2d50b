/*
 * Any invocation throws a NullPointerException and does no other work.
 */
package daw.systems.mb2b.ViewModel.ShopActivity

internal class QueryDbCartTask : () -> Unit {
    override fun invoke() {
        throw NullPointerException()
    }

}
