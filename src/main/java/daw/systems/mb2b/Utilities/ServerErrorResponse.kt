/*
 * Carries a server error message as a Throwable that can be thrown.
 */
package daw.systems.mb2b.Utilities

class ServerErrorResponse(message: String): Throwable(message)
