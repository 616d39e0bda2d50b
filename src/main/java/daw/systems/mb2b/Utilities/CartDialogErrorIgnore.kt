/*
 * Error handler that ignores every Throwable passed to it.
 */
package daw.systems.mb2b.Utilities

object CartDialogErrorIgnore : Function1<Throwable, Unit> {
    override fun invoke(p1: Throwable) {
        // do nothing
    }
}
