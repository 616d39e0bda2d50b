/*
 * Negates its Int argument the same way, so 8 becomes -8.
 */
package daw.systems.mb2b.jetpack.shop.more.screens

internal val MoreScreenNegateTwo = { initialState: Int -> -initialState }
