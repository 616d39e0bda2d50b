/*
 * Pairs each authentication outcome with a string label and looks outcomes up from their labels
 * through one label-keyed map.
 */
package daw.systems.mb2b.Model.LoginActivity

import java.io.Serializable

enum class AuthenticationStatusEnum(val privilage: String): Serializable {
    ROLE_USER("User"),
    WRONG_DATA("WrongData"),
    ROLE_USER_ARCHIVED("Archived"),
    ERROR("Error");

    companion object {
        private val map = AuthenticationStatusEnum.values().associateBy { it.privilage }

        /**
         * Matching is exact and case-sensitive: "User" gives ROLE_USER, while "user" or an unknown
         * label gives null.
         */
        fun fromString(privilage: String) = map[privilage]

        fun toString(privilage: AuthenticationStatusEnum) = privilage.privilage
    }
}
