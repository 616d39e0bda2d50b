/*
 * Throws NullPointerException for any input, ignoring the value it receives.
 */
package daw.systems.mb2b.ViewModel.LoginActivity

internal class PhSyncMethodHandler : (Any) -> Any? {
    override fun invoke(value: Any): Any? {
        throw NullPointerException()
    }
}
