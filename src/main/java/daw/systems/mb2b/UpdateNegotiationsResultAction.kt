/*
 * Invoking it does nothing but throw a NullPointerException.
 */
package daw.systems.mb2b

class UpdateNegotiationsResultAction : () -> Unit {
    override fun invoke() {
        throw NullPointerException()
    }
}
