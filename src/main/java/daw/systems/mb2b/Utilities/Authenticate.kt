/*
 * Carries login credentials; SerializedName fixes their Gson JSON keys, and Serializable allows
 * Java serialization.
 */
package daw.systems.mb2b.Utilities

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Authenticate(
    @SerializedName("login") val login: String,
    @SerializedName("password") val password: String
): Serializable
