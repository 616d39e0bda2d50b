/*
 * Handles the positive button of two confirmation dialogs. Kind 0 sends the cart order with the
 * typed comment, and any other kind copies a past order's rows into the cart. Both then observe
 * the resulting LiveData with observeOnce on the fragment's view lifecycle, handing the outcome to
 * CartFragmentObserver or ShopObserver.
 */
package daw.systems.mb2b.View.ShopActivity

import android.content.DialogInterface
import android.util.Log
import android.view.View
import com.google.android.material.textfield.TextInputEditText
import daw.systems.mb2b.R
import daw.systems.mb2b.Utilities.hideKeyboard
import daw.systems.mb2b.Utilities.observeOnce

/**
 * The roles of target and argument swap by kind: for 0, target is the dialog's content view and
 * argument the CartFragment; otherwise target is the OrderDetailsFragment and argument the order's
 * rows.
 */
class DialogClickListener(val target: Any, val kind: Int, val argument: Any): DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (kind) {
            0 -> with (argument as CartFragment) {
                val commentaryInput = (target as View).findViewById<TextInputEditText>(R.id.et_client_commentary)

                hideKeyboard(commentaryInput)
                loadingDialog?.show()
                viewModel.sendOrder(commentaryInput.text.toString())
                    .observeOnce(viewLifecycleOwner, CartFragmentObserver(this, 5))
            }

            else -> with (target as OrderDetailsFragment) {
                val orderId = argument as List<List<String>>
                if (activity == null)
                    Log.d("mb2b:", "OrderDetailsFragment#orderRepeatButton: activity = null")
                else {
                    // The insert is started before subscribing, and the outcome is read from
                    // contractorNegotiationsResult rather than from a value returned by the call.
                    viewModel.insertWholeOrderToCart(orderId)
                    viewModel.contractorNegotiationsResult.observeOnce(viewLifecycleOwner,
                        ShopObserver(3, this)
                    )
                }
            }
        }
    }
}
