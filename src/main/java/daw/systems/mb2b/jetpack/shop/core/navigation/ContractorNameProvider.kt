/*
 * Supplies the contractor name, read from the state at each call. It falls back to three dots
 * while the state holds null.
 */
package daw.systems.mb2b.jetpack.shop.core.navigation

import androidx.compose.runtime.State
import daw.systems.mb2b.Utilities.db.Contractors

internal class ContractorNameProvider(
    private val state: State<Contractors?>,
) : () -> String {
    override fun invoke(): String = state.value?.name ?: "..."
}
