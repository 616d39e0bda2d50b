/*
 * Holds token claims as plain fields: exp is a Long and rol is a list of role strings.
 */
package daw.systems.mb2b.Model.LoginActivity

data class JWTBody(
        val iss: String,
        val aud: String,
        val sub: String,
        val exp: Long,
        val rol: List<String>
)
