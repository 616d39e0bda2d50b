/*
 * Callback that throws NullPointerException for either Boolean value.
 */
package daw.systems.mb2b.View.LoginActivity

internal class NegotiationMaintenanceCallback : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        throw NullPointerException()
    }
}
