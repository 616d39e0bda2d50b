/*
 * Shows the details of one cash session and lets the user close it. Arguments give an optional
 * session number and an archived flag. The fragment asks its own CashSessionViewModel to load
 * either that session or the current one. It then renders each CashSessionState the view model
 * publishes by switching between the loading, success and failure layouts. Closing uses the same
 * state stream: the close button sends the request, confirmation states open dialogs whose buttons
 * pass control to CashSessionDialogClickListener, and success pops the fragment and reports to the
 * activity-scoped MobileCashViewModel.
 */
package daw.systems.mb2b.mobile_cash.View

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.mrtyvz.archedimageprogress.ArchedImageProgressBar
import daw.systems.mb2b.R
import daw.systems.mb2b.Utilities.HelperDialogs
import daw.systems.mb2b.Utilities.formatDateWithHours
import daw.systems.mb2b.Utilities.toPrice
import daw.systems.mb2b.mobile_cash.setupProgressBar
import daw.systems.mb2b.mobile_cash.Model.CashSessionState
import daw.systems.mb2b.mobile_cash.ViewModel.CashSessionViewModel
import daw.systems.mb2b.mobile_cash.ViewModel.MobileCashViewModel

class MobileCashCashSessionFragment : Fragment() {
    /**
     * Set when the view is inflated and null before onCreateView runs, hence the safe calls on it.
     */
    private var swipeRefreshLayout: SwipeRefreshLayout? = null
    /**
     * Built in onCreateView with the fragment's context; it is started while a close request runs
     * and stopped by the close-related states.
     */
    private var loadingDialog: HelperDialogs.LoadingDialog? = null

    /**
     * Scoped to the host activity, so the message and counter changes made here are seen by
     * anything else using that activity's instance.
     */
    private val mobileCashViewModel: MobileCashViewModel by activityViewModels()
    /**
     * Scoped to this fragment; its stateLiveData drives every visibility change below.
     */
    val cashSessionViewModel: CashSessionViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val v = inflater.inflate(R.layout.fragment_mobile_cash_cash_session, container, false)
        val closeSessionButton = v.findViewById<MaterialButton>(R.id.closeSessionButton)
        val failureMessageText = v.findViewById<TextView>(R.id.failureMessageText)
        val layoutSuccess = v.findViewById<ConstraintLayout>(R.id.layoutSuccess)
        val layoutOpenSessionState = v.findViewById<ConstraintLayout>(R.id.layoutOpenSessionState)
        val openSessionStateContent =
            v.findViewById<TextView>(R.id.openSessionStateContent)
        val layoutFailure = v.findViewById<ConstraintLayout>(R.id.layoutFailure)
        val layoutLoading = v.findViewById<ConstraintLayout>(R.id.layoutLoading)
        val textRetry = v.findViewById<TextView>(R.id.textRetry)
        val progressBarRetry = v.findViewById<ArchedImageProgressBar>(R.id.progressBarRetry)
        setupProgressBar(progressBarRetry)
        // Null only when the fragment has no arguments at all; a bundle without "session_number"
        // gives 0L from getLong, which selects getCashSessionDetails(0) rather than the current
        // session.
        val currentSessionNumber = arguments?.getLong("session_number")
        // A missing flag and missing arguments both count as an open session.
        val archivedSession = arguments?.getBoolean("archived_session") ?: false
        loadingDialog = HelperDialogs.LoadingDialog(requireContext(), layoutInflater, null, null)
        val textcashsessionstate = v.findViewById<TextView>(R.id.textcashsessionstate)
        val textsessionnumber = v.findViewById<TextView>(R.id.textsessionnumber)
        val textOpenedBy = v.findViewById<TextView>(R.id.textOpenedBy)
        val textClosedBy = v.findViewById<TextView>(R.id.textClosedBy)
        val textTotalAmount = v.findViewById<TextView>(R.id.textTotalAmount)
        val textCheckAmount = v.findViewById<TextView>(R.id.textCheckAmount)
        val textSellAmount = v.findViewById<TextView>(R.id.textSellAmount)
        val textNote = v.findViewById<TextView>(R.id.textNote)
        val textDifference = v.findViewById<TextView>(R.id.textDifference)
        swipeRefreshLayout = v.findViewById(R.id.swipeRefreshLayout)
        // Observing with viewLifecycleOwner ties the observer to this view; a newly created view
        // receives the latest state again straight away.
        cashSessionViewModel.stateLiveData.observe(viewLifecycleOwner) { cashSessionState ->
            when (cashSessionState) {
                is CashSessionState.Loading -> {
                    layoutSuccess.visibility = View.GONE
                    layoutFailure.visibility = View.GONE
                    layoutLoading.visibility = View.VISIBLE
                    textRetry.visibility = View.GONE
                }

                is CashSessionState.Success -> {
                    layoutSuccess.visibility = View.VISIBLE
                    layoutFailure.visibility = View.GONE
                    layoutLoading.visibility = View.GONE
                    textRetry.visibility = View.GONE

                    // Archived sessions get the fixed closed-state label; open sessions instead
                    // hide layoutOpenSessionState and show openSessionStateContent.
                    if (archivedSession) {
                        textcashsessionstate.text = "ZAMKNIĘTA"
                    } else {
                        layoutOpenSessionState.visibility = View.GONE
                        openSessionStateContent.visibility = View.VISIBLE
                    }
                    val details = cashSessionState.data
                    textsessionnumber.text = "#${details.number}"
                    textOpenedBy.text = details.startingDate?.formatDateWithHours() ?: "-"
                    textClosedBy.text = details.closingDate?.formatDateWithHours() ?: "-"
                    // The closing balance wins when present. For example, a null closingBalance
                    // with currentBalance 120.5 shows 120.5 through toPrice, and when both are
                    // null the field shows "-".
                    textTotalAmount.text = (details.closingBalance ?: details.currentBalance)?.toPrice() ?: "-"
                    textNote.text = details.startingBalance?.toPrice() ?: "-"
                    // Archived sessions have the close button hidden, and the three amounts not
                    // filled from details are shown as "-".
                    if (archivedSession) {
                        closeSessionButton?.visibility = View.GONE

                        textCheckAmount.text = "-"
                        textSellAmount.text = "-"
                        textDifference.text = "-"
                    }

                }

                is CashSessionState.Failure -> {
                    layoutSuccess.visibility = View.GONE
                    // A plain failure shows its message in layoutFailure; swipe-to-refresh reloads
                    // from here.
                    layoutFailure.visibility = View.VISIBLE
                    layoutLoading.visibility = View.GONE
                    failureMessageText.text = cashSessionState.errorMessage
                }

                is CashSessionState.FailureRetrying -> {
                    layoutSuccess.visibility = View.GONE
                    layoutFailure.visibility = View.GONE
                    layoutLoading.visibility = View.VISIBLE
                    textRetry.visibility = View.VISIBLE
                    textRetry.text = cashSessionState.errorMessage
                }

                is CashSessionState.SessionCloseLoading -> {
                    // The loading dialog is stopped again by SessionCloseFailure,
                    // SessionCloseSuccess or SessionCloseConfirmation.
                    loadingDialog?.start()
                }

                is CashSessionState.SessionCloseFailure -> {
                    // A failed close discards the codes gathered from earlier confirmation
                    // dialogs, so the next attempt starts with an empty list.
                    pendingItems.clear()
                    // requireContext throws IllegalStateException when the fragment is no longer
                    // attached; catching it prints the stack trace instead of crashing on a late
                    // failure state.
                    try {
                        loadingDialog?.stop()
                        MaterialAlertDialogBuilder(requireContext()).also {
                            // A null title shows as an empty title.
                            it.setTitle(cashSessionState.title ?: "")
                            it.setMessage(cashSessionState.errorMessage)
                            it.setCancelable(false)
                            it.setPositiveButton("OK", null)
                        }.create().also { dialog ->
                            dialog.window?.setGravity(Gravity.BOTTOM)
                            dialog.show()
                        }
                    } catch (e: IllegalStateException) {
                        e.printStackTrace()
                    }
                }

                is CashSessionState.SessionCloseSuccess -> {
                    loadingDialog?.stop()
                    // The message goes to the activity-scoped model so that it outlives this
                    // fragment, which is popped two lines below.
                    mobileCashViewModel.setMessage("Sesja została zamknięta.")
                    pendingItems.clear()
                    // popBackStack is queued by the fragment manager, so the counter update after
                    // it still runs in this callback.
                    activity?.supportFragmentManager?.popBackStack()
                    mobileCashViewModel.addToCounter(-1)
                }

                is CashSessionState.SessionCloseConfirmation -> {
                    // The details stay visible behind the confirmation dialog.
                    layoutSuccess.visibility = View.VISIBLE
                    layoutFailure.visibility = View.GONE
                    layoutLoading.visibility = View.GONE
                    loadingDialog?.stop()
                    // Each confirmation appends its code, so pendingItems holds every code asked
                    // about during the current close attempt.
                    pendingItems.add(cashSessionState.dialogDataModel.code)
                    MaterialAlertDialogBuilder(requireContext()).also {
                        it.setTitle(cashSessionState.dialogDataModel.title)
                        it.setMessage(cashSessionState.dialogDataModel.msg)
                        it.setCancelable(false)
                        // Yes dismisses this dialog and starts the loading dialog, then passes the
                        // click to a listener built with OPEN_WITH_DOCS. No goes straight to a
                        // listener built with OPEN_EMPTY without starting the loading dialog here.
                        it.setPositiveButton(cashSessionState.dialogDataModel.answerYes) { dialog, which ->
                            dialog.dismiss()
                            loadingDialog?.start()
                            CashSessionDialogClickListener(this, CashSessionDialogClickListener.OPEN_WITH_DOCS).onClick(dialog, which)
                        }
                        it.setNegativeButton(cashSessionState.dialogDataModel.answerNo, CashSessionDialogClickListener(this, CashSessionDialogClickListener.OPEN_EMPTY))
                    }.create().also { dialog ->
                        dialog.window?.setGravity(Gravity.BOTTOM)
                        dialog.show()
                    }
                }

            }
        }

        // Initial load: with no session number the current session is fetched, otherwise the
        // numbered one.
        if (currentSessionNumber == null) cashSessionViewModel.getCurrentCashSessionDetails()
        else cashSessionViewModel.getCashSessionDetails(currentSessionNumber)

        swipeRefreshLayout?.setOnRefreshListener {
            if (currentSessionNumber == null) cashSessionViewModel.getCurrentCashSessionDetails()
            else cashSessionViewModel.getCashSessionDetails(currentSessionNumber)
            // The swipe spinner is cleared at once because progress is shown through the Loading
            // state layouts instead.
            swipeRefreshLayout?.isRefreshing = false
        }

        // Only the close request is made here; its outcome arrives as the SessionClose states
        // handled above.
        closeSessionButton.setOnClickListener { cashSessionViewModel.closeCashSession(null, false) }

        return v
    }

    /**
     * Initialised at construction, so it exists before any observer callback touches it; it holds
     * confirmation codes until a close succeeds or fails.
     */
    val pendingItems = ArrayList<String>()
}
