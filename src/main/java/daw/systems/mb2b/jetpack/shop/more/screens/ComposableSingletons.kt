/*
 * Keeps the Compose lambdas used by the more screens as values in a singleton object, so each
 * lambda is created once when the object initializes and the same instance is returned on every
 * read. The preview value renders the more screen with fixed arguments. The nested object holds
 * sticky table headers and the spacers that go with them. Every header wraps a balance card in
 * StickyListHeader with 0 dp top and 8 dp bottom padding.
 */
package daw.systems.mb2b.jetpack.shop.more.screens

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import daw.systems.mb2b.R
import daw.systems.mb2b.Utilities.SummaryV2
import daw.systems.mb2b.jetpack.core.theme.textColor
import daw.systems.mb2b.jetpack.shop.more.components.balance_report_cards.BalanceEntryGeneric
import daw.systems.mb2b.jetpack.shop.more.components.balance_report_cards.BalanceInvoiceGeneric
import daw.systems.mb2b.jetpack.shop.more.components.balance_report_cards.BalanceNoteGeneric
import daw.systems.mb2b.jetpack.shop.more.components.balance_report_cards.BalanceOBGeneric
import daw.systems.mb2b.jetpack.shop.more.components.balance_report_cards.StickyListHeader

object ComposableSingletons {
    /**
     * Calls MoreScreenContent with fixed arguments: true first and false last, a SummaryV2 built
     * from four doubles, no-op callbacks, and one callback that always returns false.
     */
    val moreScreenPreview: @Composable () -> Unit = { MoreScreenContent(
        true,
        { },
        SummaryV2(24.25, 26.27, 28.29, 30.31),
        { },
        { },
        { false },
        { },
        false,
    ) }
    /**
     * Every header and spacer here is an extension lambda on LazyItemScope, so it can only be
     * invoked as the content of a lazy list item.
     */
    object BalanceReportScreenLambdas {
        /**
         * Draws the ic_back vector tinted with textColor and passes a literal string as its
         * content description for accessibility.
         */
        val backIcon: @Composable () -> Unit = { Icon(ImageVector.vectorResource(R.drawable.ic_back), "Powrót", tint = textColor) }
        /**
         * The first table passes kind = 1 and the second passes kind = 2; the
         * default header omits it.
         */
        val firstTableHeader: @Composable LazyItemScope.() -> Unit = { StickyListHeader(contentPadding = PaddingValues(top = 0.dp, bottom = 8.dp)) { BalanceOBGeneric(kind = 1) } }
        /**
         * Modifier.size sets both width and height, so the gap is a 4 dp square rather than only 4
         * dp of vertical space.
         */
        val firstTableSpacer: @Composable LazyItemScope.() -> Unit = { Spacer(modifier = Modifier.size(4.dp)) }
        /**
         * No kind argument is passed here, so BalanceOBGeneric uses whatever default it declares.
         */
        val defaultTableHeader: @Composable LazyItemScope.() -> Unit = { StickyListHeader(contentPadding = PaddingValues(top = 0.dp, bottom = 8.dp)) { BalanceOBGeneric() } }
        val defaultTableSpacer: @Composable LazyItemScope.() -> Unit = { Spacer(modifier = Modifier.size(4.dp)) }
        val entryHeader: @Composable LazyItemScope.() -> Unit = { StickyListHeader(contentPadding = PaddingValues(top = 0.dp, bottom = 8.dp)) { BalanceEntryGeneric() } }
        val entrySpacer: @Composable LazyItemScope.() -> Unit = { Spacer(modifier = Modifier.size(4.dp)) }
        val noteHeader: @Composable LazyItemScope.() -> Unit = { StickyListHeader(contentPadding = PaddingValues(top = 0.dp, bottom = 8.dp)) { BalanceNoteGeneric() } }
        val noteSpacer: @Composable LazyItemScope.() -> Unit = { Spacer(modifier = Modifier.size(4.dp)) }
        val invoiceHeader: @Composable LazyItemScope.() -> Unit = { StickyListHeader(contentPadding = PaddingValues(top = 0.dp, bottom = 8.dp)) { BalanceInvoiceGeneric() } }
        val invoiceSpacer: @Composable LazyItemScope.() -> Unit = { Spacer(modifier = Modifier.size(4.dp)) }
        /**
         * The EUR variants differ from the PLN ones only by their EUR flag.
         */
        val tabletEntryHeader: @Composable LazyItemScope.() -> Unit = { StickyListHeader(contentPadding = PaddingValues(top = 0.dp, bottom = 8.dp)) { BalanceEntryGeneric(eur = true) } }
        /**
         * The tablet spacers match the phone ones exactly, so changing the gap size means editing
         * every spacer value separately.
         */
        val tabletEntrySpacer: @Composable LazyItemScope.() -> Unit = { Spacer(modifier = Modifier.size(4.dp)) }
        val tabletNoteHeader: @Composable LazyItemScope.() -> Unit = { StickyListHeader(contentPadding = PaddingValues(top = 0.dp, bottom = 8.dp)) { BalanceNoteGeneric(isEur = true) } }
        val tabletNoteSpacer: @Composable LazyItemScope.() -> Unit = { Spacer(modifier = Modifier.size(4.dp)) }
        val tabletInvoiceHeader: @Composable LazyItemScope.() -> Unit = { StickyListHeader(contentPadding = PaddingValues(top = 0.dp, bottom = 8.dp)) { BalanceInvoiceGeneric(isEur = true) } }
        val tabletInvoiceSpacer: @Composable LazyItemScope.() -> Unit = { Spacer(modifier = Modifier.size(4.dp)) }
        /**
         * Unlike the other headers, this one has no matching spacer defined in this object.
         */
        val secondTableHeader: @Composable LazyItemScope.() -> Unit = { StickyListHeader(contentPadding = PaddingValues(top = 0.dp, bottom = 8.dp)) { BalanceOBGeneric(kind = 2) } }
    }
}
