/*
 * A Throwable subclass that only passes its message to the base class.
 */
package daw.systems.mb2b.Utilities

class ConnectionError(message: String) : Throwable(message) {

}
