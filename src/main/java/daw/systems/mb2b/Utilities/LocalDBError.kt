/*
 * Throwable subclass that carries only a message and no cause.
 */
package daw.systems.mb2b.Utilities

class LocalDBError(message: String): Throwable(message)
