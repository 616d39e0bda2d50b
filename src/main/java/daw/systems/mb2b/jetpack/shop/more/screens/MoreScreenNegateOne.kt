/*
 * Lambda that maps an Int to its negation, so 5 becomes -5.
 */
package daw.systems.mb2b.jetpack.shop.more.screens

internal val MoreScreenNegateOne = { initialState: Int -> -initialState }
