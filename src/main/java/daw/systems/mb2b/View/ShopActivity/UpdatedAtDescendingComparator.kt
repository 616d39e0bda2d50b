/*
 * Orders negotiations newest first by parsed updatedAt. The operands are swapped, so a later date
 * compares as smaller.
 */
package daw.systems.mb2b.View.ShopActivity

import daw.systems.mb2b.Utilities.formatToDate
import daw.systems.mb2b.Utilities.db.ActiveNegotiationV3

import kotlin.comparisons.compareValues

class UpdatedAtDescendingComparator : Comparator<ActiveNegotiationV3> {
    override fun compare(p1: ActiveNegotiationV3, p2: ActiveNegotiationV3): Int {
        // For example, dates A before B give compareValues(B, A) > 0, so B sorts before A.
        return compareValues(formatToDate(p2.updatedAt), formatToDate(p1.updatedAt))
    }
}
