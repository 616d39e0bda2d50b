/*
 * Holds a callback that accepts a ShopEditInfo and does nothing with it.
 */
package daw.systems.mb2b.jetpack.shop.core.viewmodels

internal val ShopEditInfoIgnorer = { info: ShopEditInfo -> }
