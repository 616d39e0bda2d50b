/*
 * Builds a click handler that sets the shared flag to true.
 */
package daw.systems.mb2b.jetpack.shop.products.screens

import androidx.compose.runtime.MutableState

/**
 * Calling this only returns the lambda; the state changes when that lambda runs.
 */
private fun SetClickedStateTrue(
    clickedState: MutableState<Boolean>
) = { clickedState.value = true }
