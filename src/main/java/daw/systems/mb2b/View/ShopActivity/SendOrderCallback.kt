/*
 * Implements the (Boolean) -> Unit function type, so an instance can be passed wherever that
 * callback is expected.
 */
package daw.systems.mb2b.View.ShopActivity

class SendOrderCallback : (Boolean) -> Unit {

    override fun invoke(sendOrder: Boolean) {
        throw NullPointerException()
    }
}
