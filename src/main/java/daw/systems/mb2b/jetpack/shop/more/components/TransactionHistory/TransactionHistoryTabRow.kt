package daw.systems.mb2b.jetpack.shop.more.components.TransactionHistory

import androidx.compose.runtime.Composable

/**
 * Emits nothing, so any slot given this lambda renders no divider.
 */
private val emptyDivider: @Composable () -> Unit = { }
