/*
 * Wraps the given composable content in a Column that fills all available space and centers its
 * children vertically.
 */
package daw.systems.mb2b.jetpack.shop.more.screens.TransactionHistory

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Column wrapped around the main content
 */
class InvoiceTranHistDetailsScreenContentWrapper(
    private val content: @Composable () -> Unit
) : @Composable() () -> Unit {

    /**
     * Content runs inside the Column scope, so its direct items stack vertically.
     */
    @Composable
    override fun invoke() = Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center
    ) { content() }

}
