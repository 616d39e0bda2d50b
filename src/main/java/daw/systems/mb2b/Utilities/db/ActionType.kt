/*
 * Maps each user action kind to a fixed integer code held in value.
 */
package daw.systems.mb2b.Utilities.db

enum class ActionType(val value: Int) {
    VIEW(0),
    OPEN(1),
    ADD_TO_CART(2),
    ADD_TO_NEGOTIATION(3),
    ACTIVE(4)
}
