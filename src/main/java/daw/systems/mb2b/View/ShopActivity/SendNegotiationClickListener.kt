/*
 * Starts the fragment's loading dialog, then sends one negotiation in the fragment's lifecycle
 * scope and opens the result dialog from the callback.
 */
package daw.systems.mb2b.View.ShopActivity

import android.content.DialogInterface
import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope

class SendNegotiationClickListener(
    private val fragment: NegotiationsFragment,
    private val negotiationId: Int
) : DialogInterface.OnClickListener {


    override fun onClick(dialog: DialogInterface?, which: Int) {

        fragment.loadingDialog?.start()

        // The coroutine is tied to the fragment's lifecycle, so it is cancelled if the fragment is
        // destroyed before the send finishes.
        fragment.lifecycleScope.launch {

            fragment.viewModel.sendSingleNegotiation(
                negotiationId
            ) { fragment.sendSingleNegotiationDialog(negotiationId) }
        }
    }
}
