/*
 * Turns each payment state into UI. Loading shows the fragment's progress dialog, failure and
 * confirmation replace it with a dialog anchored at the bottom, and success closes the fragment.
 * It works through the fragment's public progressDialog, pendingItems, parentViewModel and submit,
 * so it loops back into the fragment's send path whenever a confirmation is accepted.
 */
package daw.systems.mb2b.mobile_cash.View

import android.view.Gravity
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import daw.systems.mb2b.mobile_cash.Model.PayRevenueState

/**
 * Observes the payment of the revenue. A null state matches no branch, so it is ignored.
 */
class PayRevenueStateHandler(private val fragment: MobileCashPayRevenueFragment) : (PayRevenueState?) -> Unit {
    override operator fun invoke(state: PayRevenueState?) {
        when (state) {
            is PayRevenueState.Failure ->
                try {
                    // requireContext throws IllegalStateException once the fragment is detached;
                    // in that case the catch skips the error dialog.
                    fragment.progressDialog.dismiss()
                    fragment.pendingItems.clear()
                    MaterialAlertDialogBuilder(fragment.requireContext())
                        .setTitle(state.errorTitle)
                        .setMessage(state.errorMessage)
                        .setCancelable(false)
                        .setPositiveButton("OK", null)
                        .create().apply {
                            window?.setGravity(Gravity.BOTTOM)
                        }.show()
                } catch (ex: java.lang.IllegalStateException) {
                    ex.printStackTrace()
                }
            is PayRevenueState.Loading -> {
                // Only this state shows the dialog; each of the other three non-null states
                // dismisses it.
                fragment.progressDialog.show(state.message)
            }
            is PayRevenueState.Success -> {
                try {
                    fragment.progressDialog.dismiss()
                    fragment.pendingItems.clear()
                    fragment.parentViewModel.setMessage("Płatność została przyjęta")
                    // Pops the back stack to close the form, then lowers the shared counter by
                    // one.
                    fragment.requireActivity().supportFragmentManager.popBackStack()
                    fragment.parentViewModel.addToCounter(-1)
                } catch (ex: java.lang.IllegalStateException) {
                    ex.printStackTrace()
                }
            }
            null -> {}
            is PayRevenueState.Confirmation -> {
                fragment.progressDialog.dismiss()
                // Each confirmation adds its code; agreeing re-sends the payment with every code
                // collected so far.
                fragment.pendingItems.add(state.dialogDataModel.code)
                // The dialog is not cancelable, so only its two buttons close it. joinToString
                // uses ", ", so after two confirmations codes A and B are sent back as "A, B" with
                // force set.
                MaterialAlertDialogBuilder(fragment.requireContext())
                    .setTitle(state.dialogDataModel.title)
                    .setMessage(state.dialogDataModel.msg)
                    .setCancelable(false)
                    .setPositiveButton(state.dialogDataModel.answerYes) { _, _ ->
                        fragment.submit(fragment.pendingItems.joinToString(), true)
                    }
                    .setNegativeButton(state.dialogDataModel.answerNo) { _, _ ->
                        fragment.pendingItems.clear()
                    }
                    .create().apply {
                        window?.setGravity(Gravity.BOTTOM)
                    }.show()
            }
        }
    }
}
