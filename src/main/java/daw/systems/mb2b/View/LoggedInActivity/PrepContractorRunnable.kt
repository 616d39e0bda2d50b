/*
 * Starts work with a chosen contractor, either by confirming a contractor sync or by preparing
 * prices and opening the shop. With confirmation, a bottom-anchored dialog hands the "Tak" button
 * to StartLoggingInOnClick, and "Nie" only dismisses it. Without confirmation, a loading dialog is
 * shown, negotiation settings are copied into DataHolder, and replaceProductPrices is subscribed.
 * On success ShopNavigationAction mode 0 runs, and on error a Function1Consumer runs.
 */
package daw.systems.mb2b.View.LoggedInActivity

import android.content.Context.MODE_PRIVATE
import android.util.Log
import android.view.Gravity
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import daw.systems.mb2b.Utilities.DataHolder
import daw.systems.mb2b.Utilities.HelperDialogs
import daw.systems.mb2b.Utilities.db.ContractorWithNegotiationResponsesCount
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class PrepContractorRunnable(
    private val showConfirm: Boolean,
    private val fragment: SelectShopFragment,
    private val contractor: ContractorWithNegotiationResponsesCount
) : Runnable {
    override fun run() {
        if (showConfirm) {
            MaterialAlertDialogBuilder(fragment.requireContext()).apply {
                this.setTitle("Synchronizacja kontrahenta")
                this.setMessage("Czy chcesz rozpocząć synchronizację kontrahenta ${contractor.name}?")
                this.setPositiveButton("Tak", StartLoggingInOnClick(fragment, contractor))
                this.setNegativeButton("Nie", null)
            }.create().apply {
                // The window is taken from the created dialog so it can be anchored to the bottom
                // before show().
                window?.setGravity(Gravity.BOTTOM)
                this.show()
            }
        } else {
            // The dialog starts before the asynchronous work, and each of the two subscribe
            // callbacks stops it.
            val dialog = HelperDialogs.LoadingDialog(fragment.requireContext(), fragment.layoutInflater, null, null)
            dialog.start()
            // Load negotiation settings from preferences into DataHolder, falling back to defaults
            fragment.activity?.getSharedPreferences("mb2b", MODE_PRIVATE)
                    .apply {
                        // Missing keys fall back to 24, 30 and 6. The elvis covers a null
                        // preferences object when the fragment has no activity.
                        DataHolder.setNegotiationLifeTime(this?.getInt("negotiation_lifetime", 24) ?: 24)
                        DataHolder.setNegotiationCheckFrequency(this?.getInt("negotiation_check_freq", 30) ?: 30)
                        DataHolder.setNegotiationInteractionsAllowance(this?.getInt("negotiation_interactions_allowance", 6) ?: 6)
                    }

            // Preparation runs on the io scheduler. ShopNavigationAction mode 0 then runs on the
            // main thread and stops the dialog; an error stops it too and is logged.
            fragment.viewModel.replaceProductPrices(contractor.id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(ShopNavigationAction(0, fragment, contractor, dialog),
                            Function1Consumer(0) { throwable -> dialog.stop(); Log.e("mb2b:", throwable?.message, throwable) })
        }
    }
}
