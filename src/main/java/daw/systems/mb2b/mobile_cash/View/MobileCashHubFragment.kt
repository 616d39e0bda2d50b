/*
 * Shows the mobile cash hub: a screen that loads a status summary and offers buttons leading to
 * other mobile cash screens or to logout. A fragment-scoped HubViewModel publishes HubState
 * values, and one observer maps each state onto the visibility of the content, error and progress
 * views. The load runs every time the view is created and on each swipe to refresh. Navigation
 * swaps fragments in the activity's container and reports a title and counter step to the
 * activity-scoped MobileCashViewModel.
 */
package daw.systems.mb2b.mobile_cash.View

import android.content.Intent
import daw.systems.mb2b.View.LoggedInActivity.LoggedInActivity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.button.MaterialButton
import daw.systems.mb2b.R
import daw.systems.mb2b.Utilities.toPrice
import daw.systems.mb2b.mobile_cash.Model.HubState
import daw.systems.mb2b.mobile_cash.ViewModel.HubViewModel
import daw.systems.mb2b.mobile_cash.ViewModel.MobileCashViewModel

class MobileCashHubFragment: Fragment(), View.OnClickListener {

    /**
     * Scoped to the host activity, so the title and counter it holds are shared with that activity
     * and its other fragments.
     */
    private val mobileCashViewModel: MobileCashViewModel by activityViewModels()
    /**
     * Scoped to this fragment, so its status survives configuration changes but is dropped when
     * the fragment itself is destroyed.
     */
    private val hubViewModel: HubViewModel by viewModels()
    private var swipeRefresh: SwipeRefreshLayout? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val layout = inflater.inflate(R.layout.mobile_cash_hub_fragment, container, false)
        val openCashSession = layout.findViewById<MaterialButton>(R.id.mobileCashHubFragmentOpenCashSessionBtn)
        val payout = layout.findViewById<MaterialButton>(R.id.mobileCashHubFragmentPayoutBtn)
        val sessions = layout.findViewById<MaterialButton>(R.id.mobileCashHubFragmentSessionsBtn)
        val contractors = layout.findViewById<MaterialButton>(R.id.mobileCashHubFragmentContractorsBtn)
        val logout = layout.findViewById<MaterialButton>(R.id.mobileCashHubFragmentLogoutBtn)

        openCashSession.setOnClickListener(this)
        payout.setOnClickListener(this)
        sessions.setOnClickListener(this)
        contractors.setOnClickListener(this)
        logout.setOnClickListener(this)

        val contentContainer = layout.findViewById<ConstraintLayout>(R.id.mobileCashHubFragmentContent)
        val errorContainer = layout.findViewById<ConstraintLayout>(R.id.mobileCashHubFragmentErrorContainer)
        val spinner = layout.findViewById<ProgressBar>(R.id.mobileCashHubFragmentProgressBar)

        val sessionStatus = layout.findViewById<TextView>(R.id.mobileCashHubFragmentSessionStatusTxt)
        val cardAmount = layout.findViewById<TextView>(R.id.mobileCashHubFragmentCardAmountTxt)
        val sessionAmount = layout.findViewById<TextView>(R.id.mobileCashHubFragmentRevenueAmountTxt)

        // Bound to viewLifecycleOwner so a view rebuilt after popping the back stack gets a fresh
        // observer and the old one is removed with the old view.
        hubViewModel.status.observe(viewLifecycleOwner) {
            when(it) {
                is HubState.Success -> {
                    contentContainer.visibility = ConstraintLayout.VISIBLE
                    errorContainer.visibility = ConstraintLayout.GONE
                    spinner.visibility = ProgressBar.GONE
                    // The boolean session flag is turned into one of two fixed labels; the card
                    // amount field shows the session number, and the balance is turned into a
                    // BigDecimal before price formatting.
                    sessionStatus.text = if (it.data.sessionStatus) "OTWARTA" else "ZAMKNIĘTA"
                    cardAmount.text = it.data.sessionNumber
                    sessionAmount.text = it.data.accountBalance.toBigDecimal().toPrice()
                }
                is HubState.Loading -> {
                    contentContainer.visibility = ConstraintLayout.INVISIBLE
                    errorContainer.visibility = ConstraintLayout.INVISIBLE
                    spinner.visibility = ProgressBar.VISIBLE
                }
                is HubState.Failure -> {
                    contentContainer.visibility = ConstraintLayout.INVISIBLE
                    errorContainer.visibility = ConstraintLayout.VISIBLE
                    spinner.visibility = ProgressBar.GONE
                }
                is HubState.FailureRetrying -> {
                    contentContainer.visibility = ConstraintLayout.INVISIBLE
                    errorContainer.visibility = ConstraintLayout.INVISIBLE
                    spinner.visibility = ProgressBar.VISIBLE
                }
            }
        }
        swipeRefresh = layout.findViewById<SwipeRefreshLayout?>(R.id.mobileCashHubFragmentSwipeRefresh)
            ?.apply {
                setOnRefreshListener {
                    hubViewModel.getStatus()
                    // The swipe indicator is cleared at once, so during the reload the Loading
                    // spinner is the only progress feedback.
                    swipeRefresh?.isRefreshing = false
                }
            }
        return layout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Because openFragment uses replace with the back stack, this view is destroyed on
        // navigation and recreated on return, so the status reloads each time the user comes back
        // to the hub.
        hubViewModel.getStatus()
    }

    /**
     * Replaces whatever occupies the mobile cash container and records the step under one back
     * stack name. Every call sets the title and adds 1 to the shared counter, even when there is
     * no activity and the transaction is skipped.
     */
    private fun openFragment(fragment: Fragment, title: String) {
        activity?.supportFragmentManager
            ?.beginTransaction()
            ?.replace(R.id.mobile_cash_nav_host_fragment, fragment, null)
            ?.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
            ?.addToBackStack("mobile_cash_hub_fragment")
            ?.commit()
        mobileCashViewModel.setTitle(title)
        mobileCashViewModel.addToCounter(1)
    }

    override fun onClick(view: View?) {
        // A null view or an id not listed matches no branch, so the click is ignored.
        when(view?.id) {
            R.id.mobileCashHubFragmentOpenCashSessionBtn -> {
                openFragment(MobileCashCashSessionFragment(), "Sesja kasowa")
            }
            R.id.mobileCashHubFragmentSessionsBtn -> {
                openFragment(MobileCashArchiveFragment(), "Archiwum sesji")
            }
            R.id.mobileCashHubFragmentPayoutBtn -> {
                openFragment(MobileCashRevenueFragment(), "Wp\u0142aty utargu")
            }
            R.id.mobileCashHubFragmentContractorsBtn -> {
                openFragment(MobileCashContractorListFragment(), "Kontrahenci")
            }
            R.id.mobileCashHubFragmentLogoutBtn -> {
                // The current activity is finished before the new LoggedInActivity starts.
                // Exceptions from a fragment that is no longer attached are printed and swallowed,
                // so the tap then has no effect.
                try {
                    val intent = Intent(context, LoggedInActivity::class.java)
                    activity?.finish()
                    startActivity(intent)
                }
                catch (e: NullPointerException) {
                    e.printStackTrace()
                }
                catch (e: IllegalStateException) {
                    e.printStackTrace()
                }
            }
        }
    }
}
