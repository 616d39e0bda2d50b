/*
 * Holds a private lambda that takes no arguments and returns true on every call.
 */
package daw.systems.mb2b.jetpack.shop.promotions.screens

private val PromotionsScreenAlwaysTrue: () -> Boolean = { true }
