/*
 * Sealed two-case state, Available or Unavailable, so a when over it can be exhaustive.
 */
package daw.systems.mb2b.jetpack.core.utilities

sealed class ConnectionState {

    data object Available : ConnectionState()

    data object Unavailable : ConnectionState()
}
