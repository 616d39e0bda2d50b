package daw.systems.mb2b.jetpack.shop.cart.models

/**
 * Takes one String and returns a String.
 */
typealias CartEventAlreadyHandledFullListener = (String) -> String

/**
 * Covariant in T, so a CartEvent<Int> can stand where a CartEvent<Any> is expected.
 */
sealed class CartEvent<out T>
