/*
 * Runs the fragment's deletion screen update only when the reported count is positive.
 */
package daw.systems.mb2b.View.ShopActivity

import daw.systems.mb2b.Utilities.db.ActiveNegotiationV3

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionAdapter

class NegotiationDeleteCallback(
    private val fragment: NegotiationsFragment,
    private val negotiation: ActiveNegotiationV3,
    private val adapter: SectionAdapter
) : Function1<Int, Unit> {
    override fun invoke(p1: Int) {
        // A count of zero or less is ignored with no feedback. A null activity, when the fragment
        // is detached, also skips the update, because of the safe call.
        if(p1 > 0) fragment.activity?.runOnUiThread(
            ScreenActionRunnable(
                fragment,
                negotiation,
                adapter,
                0
            )
        )
    }
}
