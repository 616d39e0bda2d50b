/*
 * Groups a list of authentication status values with optional content text and an isPh flag.
 */
package daw.systems.mb2b.Model.LoginActivity

data class AuthenticationStatus(val status: List<AuthenticationStatusEnum>, val content: String?, val isPh: Boolean)
