/*
 * Shows archived cash sessions in a list and opens one when it is tapped. onCreateView inflates a
 * layout with data, error and retrying panels, then observes ArchiveViewModel's state and shows
 * the one panel that fits each state. A Success state rebuilds the RecyclerView adapter from its
 * session list. getArchives is called in onViewCreated, on every swipe-to-refresh and on each
 * FailureRetrying state. A tap opens a MobileCashCashSessionFragment for that session and updates
 * the title and counter on the MobileCashViewModel that the activity shares.
 */
package daw.systems.mb2b.mobile_cash.View

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.mrtyvz.archedimageprogress.ArchedImageProgressBar
import daw.systems.mb2b.R
import daw.systems.mb2b.Utilities.OnItemClickListener
import daw.systems.mb2b.Utilities.addOnItemClickListener
import daw.systems.mb2b.mobile_cash.Model.ArchiveState
import daw.systems.mb2b.mobile_cash.View.Adapters.SessionArchiveAdapter
import daw.systems.mb2b.mobile_cash.ViewModel.ArchiveViewModel
import daw.systems.mb2b.mobile_cash.ViewModel.MobileCashViewModel
import daw.systems.mb2b.mobile_cash.setupProgressBar

class MobileCashArchiveFragment : Fragment() {
    /**
     * Scoped to the activity, so the title and counter changes reach the host and any other
     * fragments that use it.
     */
    private val mobileCashViewModel: MobileCashViewModel by activityViewModels()
    /**
     * Scoped to this fragment, so the archive state belongs to this screen alone.
     */
    private val archiveViewModel: ArchiveViewModel by viewModels()

    /**
     * Kept as a field so both the observer and the refresh listener can stop its spinner.
     */
    private var swipeRefresh: SwipeRefreshLayout? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.mobile_cash_archive, container, false)

        val dataLayout = view.findViewById<ConstraintLayout>(R.id.dataLayout)
        val errorLayout = view.findViewById<ConstraintLayout>(R.id.errorLayout)
        val retryingLayout = view.findViewById<ConstraintLayout>(R.id.retryingLayout)
        val retryingTextView = view.findViewById<TextView>(R.id.retrying_text)
        val recyclerView = view.findViewById<RecyclerView>(R.id.archiveRecycler)
        val errorTextView = view.findViewById<TextView>(R.id.error_text)

        val progressBar = view.findViewById<ArchedImageProgressBar>(R.id.progressBar)
        setupProgressBar(progressBar)

        swipeRefresh = view.findViewById(R.id.swipeRefreshArchive)

        recyclerView.addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
        recyclerView.layoutManager = LinearLayoutManager(context)

        // Shared by the observer and the click listener. It holds the newest Success, and while it
        // is null it also marks that no listener has been attached yet.
        var latestSuccess: ArchiveState.Success? = null
        // Bound to viewLifecycleOwner, so the observer stops when this view is destroyed and never
        // touches stale views.
        archiveViewModel.state.observe(viewLifecycleOwner) { state ->
            if(state is ArchiveState.Success) {
                swipeRefresh?.isRefreshing = false
                dataLayout.visibility = View.VISIBLE
                errorLayout.visibility = View.GONE
                retryingLayout.visibility = View.GONE
                retryingTextView.visibility = View.GONE

                // A new adapter is built for every Success instead of the old one being updated.
                val sessionAdapter = SessionArchiveAdapter(state.data.cashSessions)

                recyclerView.adapter = sessionAdapter
                recyclerView.visibility = View.VISIBLE
                // The listener is added only on the first Success. After three Success emissions
                // there is still one listener, and because it reads latestSuccess when the tap
                // happens, it indexes the newest list.
                if (latestSuccess == null) recyclerView.addOnItemClickListener(object: OnItemClickListener {
                    override fun onItemClicked(position: Int, view: View) {
                        // position indexes the sessions of the latest emission, which is the list
                        // the current adapter was built from.
                        val sessions = latestSuccess?.data?.cashSessions ?: return
                        val fragment = MobileCashCashSessionFragment()
                        fragment.arguments = Bundle().apply {
                            // Passes the tapped session's gid and marks it as archived for the
                            // session fragment.
                            putLong("session_number", sessions[position].gid)
                            putBoolean("archived_session", true)
                        }
                        activity?.supportFragmentManager?.beginTransaction()
                            ?.replace(R.id.mobile_cash_nav_host_fragment, fragment, null)
                            ?.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                            ?.addToBackStack("mobile_cash_hub_fragment")
                            ?.commit()
                        mobileCashViewModel.setTitle("Sesja kasowa")
                        mobileCashViewModel.addToCounter(1)
                    }
                })
                latestSuccess = state
            }
            else if(state is ArchiveState.Failure) {
                // Stops the refresh spinner here. The FailureRetrying branch does not stop it, so
                // the spinner keeps running during automatic retries.
                swipeRefresh?.isRefreshing = false
                dataLayout.visibility = View.GONE
                errorLayout.visibility = View.VISIBLE
                retryingLayout.visibility = View.GONE

                errorTextView.text = state.errorMessage
            }
            else if(state is ArchiveState.FailureRetrying) {
                // Every FailureRetrying emission starts another load, so retries continue until a
                // state other than FailureRetrying arrives.
                dataLayout.visibility = View.GONE
                errorLayout.visibility = View.GONE
                retryingLayout.visibility = View.VISIBLE

                retryingTextView.text = state.errorMessage
                retryingTextView.visibility = View.VISIBLE

                // Retry loading right away
                archiveViewModel.getArchives()
            }
            else if(state == ArchiveState.Loading) {
                // Loading reuses the retrying panel as its progress view.
                dataLayout.visibility = View.GONE
                errorLayout.visibility = View.GONE
                retryingLayout.visibility = View.VISIBLE
            }
        }

        swipeRefresh?.setOnRefreshListener {
            archiveViewModel.getArchives()
        }

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Runs after onCreateView, so the observer is in place before the first load is requested.
        archiveViewModel.getArchives()
    }
}
