/*
 * Fragment that shows login and synchronisation progress and picks a flow from its arguments. With
 * no sync_type it authenticates and hands the result to AuthStatusObserver. FORCE_FULL_SYNC_PH
 * clears the token and restarts LoginActivity, and FORCE_FULL_SYNC runs the regular SyncHelper
 * under SyncStateObserver. CONTRACTOR_SYNC_PH runs SyncHelperPH for the current contractor, ticks
 * rows itself and restarts through retrySync, which limits error toasts and restarts to one per 5
 * s. Both sync flows write is_ph into the mb2b preferences, and observeLoginStatus creates the
 * database and passes the result to SyncTimeObserver.
 */
package daw.systems.mb2b.View.LoginActivity

import android.content.Context
import android.content.Intent
import android.graphics.drawable.AnimationDrawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleRegistry
import daw.systems.mb2b.R
import daw.systems.mb2b.Utilities.DataHolder
import daw.systems.mb2b.Utilities.SyncType
import daw.systems.mb2b.Utilities.observeOnce
import daw.systems.mb2b.ViewModel.LoginActivity.LoginActivityViewModel
import daw.systems.mb2b.ViewModel.LoginActivity.SyncHelper
import daw.systems.mb2b.ViewModel.LoginActivity.SyncHelperPH
import org.koin.androidx.viewmodel.ext.android.viewModel

class LoggingInFragment : Fragment() {

    /**
     * Koin-provided view model, resolved lazily on first use.
     */
    val viewModel: LoginActivityViewModel by viewModel()
    /**
     * Set in onCreateView before any flow starts. startRegularSync and the default retrySync
     * restart use it, so calling them earlier throws UninitializedPropertyAccessException.
     */
    lateinit var syncHelper: SyncHelper
    /**
     * elapsedRealtime of the last retry toast, in ms. With 0, the first retrySync proceeds at once
     * unless the device booted less than 5 s ago.
     */
    var lastErrorToastTime = 0L

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_logging_in, container, false)
        // Missing arguments become empty strings and are still passed to authenticate.
        val login = arguments?.getString("login") ?: ""
        val password = arguments?.getString("password") ?: ""
        val spinnerImageView = view.findViewById<ImageView>(R.id.logging_in_spinner)
        // Only API 26 and above animate the spinner; on older versions it is hidden.
        if (Build.VERSION.SDK_INT > 25) {
            // The spinner's background must be an AnimationDrawable, otherwise this cast throws
            // ClassCastException.
            val frameAnimation = spinnerImageView.background as AnimationDrawable
            spinnerImageView.visibility = View.VISIBLE
            frameAnimation.start()
        } else {
            spinnerImageView.visibility = View.GONE
        }
        // The cast requires the fragment's lifecycle to be a LifecycleRegistry.
        syncHelper = SyncHelper(requireContext(), lifecycle as LifecycleRegistry)

        // Without sync_type this is a fresh login: authenticate is observed once on the view
        // lifecycle and the rest of the method is skipped.
        val syncType = arguments?.getSerializable("sync_type") as SyncType?
        if (syncType == null) {
            // With no context, nothing is started and the bare view is returned.
            if (context != null) {
                viewModel.authenticate(login, password).observeOnce(
                    viewLifecycleOwner,
                    AuthStatusObserver(view, this, login)
                )
            }
            return view
        }

        // Each listed sync type picks one flow; any other value leaves the screen as inflated.
        when (syncType) {
            SyncType.FORCE_FULL_SYNC_PH -> showPhLoginError()
            SyncType.FORCE_FULL_SYNC -> startRegularSync(view)
            SyncType.CONTRACTOR_SYNC_PH -> {
                // Marks the session as PH before syncing; startRegularSync writes false to the
                // same key.
                activity?.getSharedPreferences("mb2b", Context.MODE_PRIVATE)?.edit()
                    ?.putBoolean("is_ph", true)?.apply()

                // This local shadows the syncHelper property, so the observer, startSync and
                // the retry below use the PH helper.
                val syncHelper = SyncHelperPH(requireContext())
                // Shows authorization as done, hides the regular rows' progress bars and
                // not-started labels, and reveals the status container, leaving the _ph_ progress
                // bars for the observer below.
                view.findViewById<ProgressBar>(R.id.authorization_progress).visibility = View.GONE
                view.findViewById<ImageView>(R.id.authorization_progress_done).visibility =
                    View.VISIBLE
                view.findViewById<ProgressBar>(R.id.contractor_progress).visibility = View.GONE
                view.findViewById<TextView>(R.id.not_started_contractors).visibility = View.GONE
                view.findViewById<ProgressBar>(R.id.contract_products_progress).visibility =
                    View.GONE
                view.findViewById<TextView>(R.id.not_started_contract_products).visibility =
                    View.GONE
                view.findViewById<ProgressBar>(R.id.footer_menu_progress).visibility = View.GONE
                view.findViewById<TextView>(R.id.not_started_footer_menu).visibility = View.GONE
                view.findViewById<ProgressBar>(R.id.categories_progress).visibility = View.GONE
                view.findViewById<TextView>(R.id.not_started_categories).visibility = View.GONE
                view.findViewById<ProgressBar>(R.id.manufacturers_progress).visibility = View.GONE
                view.findViewById<TextView>(R.id.not_started_manufacturers).visibility = View.GONE
                view.findViewById<ProgressBar>(R.id.currencies_progress).visibility = View.GONE
                view.findViewById<TextView>(R.id.not_started_currencies).visibility = View.GONE
                view.findViewById<ConstraintLayout>(R.id.status_container).visibility = View.VISIBLE

                // Steps follow the declaration order of SyncHelperPH.SyncMethodPhContractor
                syncHelper.syncProgress.observe(viewLifecycleOwner) { syncMethod ->
                    when (syncMethod?.ordinal) {
                        // Ordinals 0 to 3 each swap one _ph_ progress bar for its done tick; for
                        // example, 2 ticks the footer menu row.
                        0 -> {
                            view.findViewById<ProgressBar>(R.id.contractor_ph_progress)
                                .visibility = View.GONE
                            view.findViewById<ImageView>(R.id.contractor_progress_done).visibility =
                                View.VISIBLE
                        }
                        1 -> {
                            view.findViewById<ProgressBar>(R.id.contract_products_ph_progress).visibility =
                                View.GONE
                            view.findViewById<ImageView>(R.id.contract_products_progress_done).visibility =
                                View.VISIBLE
                        }
                        2 -> {
                            view.findViewById<ProgressBar>(R.id.footer_menu_ph_progress).visibility =
                                View.GONE
                            view.findViewById<ImageView>(R.id.footer_menu_progress_done).visibility =
                                View.VISIBLE
                        }
                        3 -> {
                            view.findViewById<ProgressBar>(R.id.categories_ph_progress).visibility =
                                View.GONE
                            view.findViewById<ImageView>(R.id.categories_progress_done).visibility =
                                View.VISIBLE
                        }
                        // Ordinal 4 ends the flow, and navigation runs 1 s later on the main
                        // looper.
                        4 -> {
                            Handler(Looper.getMainLooper()).postDelayed(
                                NavigationRunnable(view, this),
                                1000L,
                            )
                        }
                        // Ordinal 5 restarts the PH helper through retrySync. Null and other
                        // ordinals are ignored.
                        5 -> retrySync { syncHelper.startSync(DataHolder.currentContractorId) }
                    }
                }

                // Started after the observer is attached, using the contractor id held in
                // DataHolder.
                syncHelper.startSync(DataHolder.currentContractorId)
            }
            else -> {}
        }

        return view
    }

    /**
     * Returns early once the fragment has no view, because viewLifecycleOwner would throw. The
     * Boolean LiveData from createAndPopulateDB is observed once, and SyncTimeObserver receives
     * the activity captured here, which may be null.
     */
    fun observeLoginStatus(view: View, isProductFull: Boolean, forceFullSync: Boolean) {
        val activity: FragmentActivity? = this.activity
        if (this.view == null) return
        val wasDBCreated = viewModel.createAndPopulateDB(isProductFull, forceFullSync)
        wasDBCreated.observeOnce(viewLifecycleOwner,
            SyncTimeObserver(this, activity, forceFullSync, view, isProductFull))
    }

    /**
     * Discards the PH login: shows a toast, overwrites the stored token, finishes the current
     * activity and launches a new LoginActivity.
     */
    fun showPhLoginError() {
        Toast.makeText(
            context,
            "Próba logowania na konto PH. Proszę przeinstalować aplikację lub pobrać mB2B PH.",
            Toast.LENGTH_LONG
        ).show()
        val preferences = activity?.getSharedPreferences(
            "mb2b",
            Context.MODE_PRIVATE
        )
        preferences?.edit()?.putString("token", "")?.apply()
        val intent = Intent(activity, LoginActivity::class.java)
        activity?.finish()
        // startActivity goes through the fragment's host and throws IllegalStateException if the
        // fragment is no longer attached.
        startActivity(intent)
    }

    /**
     * Regular non-PH sync. It marks authorization done, shows the status container and stores
     * is_ph false, then lets SyncStateObserver follow syncProgress before startSync runs without a
     * contractor id.
     */
    fun startRegularSync(view: View) {
        view.findViewById<ProgressBar>(R.id.authorization_progress).visibility = View.GONE
        view.findViewById<ImageView>(R.id.authorization_progress_done).visibility = View.VISIBLE
        val preferences = activity?.getSharedPreferences(
            "mb2b",
            Context.MODE_PRIVATE
        )
        view.findViewById<ConstraintLayout>(R.id.status_container).visibility = View.VISIBLE
        preferences?.edit()?.putBoolean("is_ph", false)?.apply()
        syncHelper.syncProgress.observe(
            viewLifecycleOwner,
            SyncStateObserver(view, this)
        )
        syncHelper.startSync()
    }


    /**
     * At most one error toast and restart per 5 s. Example: a toast at 10000 ms and a call at
     * 12000 ms is re-posted to run at 17000 ms, where 7000 ≥ 5000 lets it proceed. restart runs
     * the sync again; by default it restarts the regular helper.
     */
    fun retrySync(restart: () -> Unit = { syncHelper.startSync() }) {
        // Each call inside the window posts its own delayed retry. Example: after a toast at
        // 10000, calls at 12000 and 13000 fire at 17000 and 18000. The first proceeds and stamps
        // 17000; the second sees 1000, re-posts to 23000 and proceeds there.
        if (SystemClock.elapsedRealtime() - lastErrorToastTime < 5000L) {
            Handler(Looper.getMainLooper()).postDelayed({
                retrySync(restart)
            }, 5000L)
        } else {
            // The stamp is set before the toast and the restart, so a restart that fails quickly
            // lands inside the new window.
            lastErrorToastTime = SystemClock.elapsedRealtime()
            // requireContext throws IllegalStateException when detached; catching it lets restart
            // still run.
            try {
                Toast.makeText(requireContext(), "Wystąpił błąd synchronizacji. Ponawiam.", Toast.LENGTH_LONG).show()
            } catch (e: IllegalStateException) {
                e.printStackTrace()
            }
            restart()
        }
    }
}
