/*
 * Fills the negotiation details dialog once a list of NegotiationRealization records arrives. The
 * records are appended to the fragment's realizations list. The last record's type and the list
 * size then decide which action buttons stay enabled. If the fragment still has a context, the
 * dialog's header views are filled, a thumbnail may be fetched off the main thread, and a vertical
 * RecyclerView is bound to a new adapter over that list and scrolled to its newest entry. Nothing
 * happens when the combined list is empty.
 */
package daw.systems.mb2b.View.ShopActivity

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import daw.systems.mb2b.R
import daw.systems.mb2b.Utilities.DataHolder
import daw.systems.mb2b.Utilities.ProposalsEnum
import daw.systems.mb2b.Utilities.Requests
import daw.systems.mb2b.Utilities.db.NegotiationRealization
import daw.systems.mb2b.Utilities.formatToDate
import daw.systems.mb2b.View.ShopActivity.Adapters.NegotiationRealizationAdapter

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class NegotiationListObserver(
    private val fragment: NegotiationsFragment,
    private val subtitle: String?,
    private val dialogView: View,
    private val negotiationDate: String,
    private val productId: Int,
    private val productName: String,
    private val unit: String
) : Observer<Any?> {
    override fun onChanged(data: Any?) {
        // The data is cast unchecked to a list of NegotiationRealization, so a value of another
        // type fails here.
        with((data as List<NegotiationRealization>)) {
            // This appends rather than replaces, so the fragment's list grows with every emission.
            fragment.realizations.addAll(this)
            if (fragment.realizations.isNotEmpty()) {

                // Only the newest realization matters. If it is any of the six listed states the
                // buttons are disabled; for any other type they are enabled.
                when (fragment.realizations.last().type) {
                    ProposalsEnum.CLIENT_PROPOSAL_AWAITING, ProposalsEnum.MERCHANT_ACCEPTED, ProposalsEnum.CLIENT_ACCEPTED, ProposalsEnum.MERCHANT_REJECTED, ProposalsEnum.CLIENT_REJECTED, ProposalsEnum.CLIENT_PROPOSAL
                    -> fragment.setButtonsEnabled(false)
                    else -> fragment.setButtonsEnabled(true)
                }

                when {
                    // This runs after the type check, so the limit wins. With an allowance of 5
                    // and five realizations, the counter button is disabled even when the last
                    // type re-enabled the buttons.
                    fragment.realizations.size >= DataHolder.negotiationInteractionsAllowance -> {
                        fragment.counterButton?.isEnabled = false
                    }
                }

                // Without a context the fragment is detached, so view setup is skipped while the
                // realizations stay added.
                if (fragment.context != null) {
                    if (subtitle != null) {
                        dialogView.findViewById<TextView>(R.id.subtitle_textView).apply {
                            visibility = View.VISIBLE
                            text = subtitle
                        }
                    }

                    dialogView.findViewById<TextView>(R.id.negotiation_date).text =
                        formatToDate(negotiationDate)

                    val productImage: ImageView = dialogView.findViewById(R.id.productImageView)

                    // Skipping an image view that already has a drawable avoids a second download
                    // when the dialog is refilled. The request runs on the io scheduler; the
                    // result goes to NegotiationDialogImageCallback on the main thread and errors
                    // go to the logger.
                    if (DataHolder.loadThumbnails && productImage.drawable == null) {
                        Requests.productThumbnail(productId)
                            .subscribeOn(
                                Schedulers.io()
                            )
                            .observeOn(AndroidSchedulers.mainThread()).subscribe(
                                    NegotiationDialogImageCallback(
                                        fragment,
                                        productImage
                                    )::invoke, NegotiationRealizationDialogErrorLogger::invoke
                            )
                    }
                    dialogView.findViewById<TextView>(R.id.product_name_textView).text =
                        productName
                    fragment.realizationRecyclerView =
                        dialogView.findViewById<RecyclerView>(R.id.realization_recyclerView)

                    fragment.realizationRecyclerView!!.setLayoutManager(
                        LinearLayoutManager(
                            fragment.context,
                            RecyclerView.VERTICAL,
                            false
                        )
                    )
                    // A new adapter is built on every emission from the current realizations list
                    // and the unit.
                    fragment.realizationAdapter = NegotiationRealizationAdapter(
                        fragment.realizations,
                        unit
                    )
                    fragment.realizationRecyclerView!!.setAdapter(fragment.realizationAdapter)
                    try {
                        // The list is non-empty here, so the position is at least 0. The catch
                        // only prints the trace.
                        fragment.realizationRecyclerView?.scrollToPosition(fragment.realizations.size - 1)
                    } catch (e: IndexOutOfBoundsException) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }
}
