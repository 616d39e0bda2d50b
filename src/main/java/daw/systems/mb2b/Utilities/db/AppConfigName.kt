/*
 * Lists the setting names for AppConfig rows; only CARTS_UUID exists.
 */
package daw.systems.mb2b.Utilities.db

enum class AppConfigName(value: String) {

    CARTS_UUID("carts_uuid")

}
