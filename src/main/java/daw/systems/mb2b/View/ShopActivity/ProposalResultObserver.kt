/*
 * Reacts to the result of a negotiation decision. The data is cast to kotlin.Result. On success
 * the fragment gets a new realization and an updated negotiation with the chosen state and no
 * note. On failure it shows an error dialog with the exception's message, or an empty text when
 * there is none. Action 0 records CLIENT_REJECTED; any other value records CLIENT_ACCEPTED.
 */
package daw.systems.mb2b.View.ShopActivity

import androidx.lifecycle.Observer

import daw.systems.mb2b.Utilities.ProposalsEnum

class ProposalResultObserver(
    private val fragment: NegotiationsFragment,
    private val productId: Int,
    private val price: Double,
    private val amount: Double,
    private val negotiationCode: String?,
    private val action: Int
) :
    Observer<Any?> {
    override fun onChanged(data: Any?) {
        when (action) {
            0 -> {
                with(data as kotlin.Result<*>) {
                    // The dialog is stopped before the success check so the loading dialog closes
                    // on failure as well.
                    fragment.loadingDialog?.stop()
                    if (isSuccess) {
                        fragment.addRealization(
                            productId,
                            price,
                            amount,
                            null,
                            ProposalsEnum.CLIENT_REJECTED
                        )
                        fragment.updateNegotiation(
                            productId,
                            price,
                            amount,
                            null,
                            negotiationCode,
                            ProposalsEnum.CLIENT_REJECTED
                        )
                        // Here the buttons are disabled after the records are updated, while the
                        // accepted branch disables them first. Either way, a successful decision
                        // leaves them off.
                        fragment.setButtonsEnabled(false)
                    } else fragment.showErrorDialog(exceptionOrNull()?.message ?: "")
                }
            }
            else -> {
                with(data as kotlin.Result<*>) {
                    fragment.loadingDialog?.stop()

                    if (isSuccess) {
                        fragment.setButtonsEnabled(false)
                        fragment.addRealization(
                            productId,
                            price,
                            amount,
                            null,
                            ProposalsEnum.CLIENT_ACCEPTED
                        )
                        fragment.updateNegotiation(
                            productId,
                            price,
                            amount,
                            null,
                            negotiationCode,
                            ProposalsEnum.CLIENT_ACCEPTED
                        )
                    } else fragment.showErrorDialog(exceptionOrNull()?.message ?: "")
                }
            }
        }
    }
}
