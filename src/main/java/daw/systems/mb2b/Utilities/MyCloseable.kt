/*
 * Declares a single no-argument method, closeableClose, for implementers to provide.
 */
package daw.systems.mb2b.Utilities

interface MyCloseable {
    fun closeableClose()
}
