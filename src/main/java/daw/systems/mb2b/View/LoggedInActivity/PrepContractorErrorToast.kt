/*
 * Turns any Throwable it is invoked with into a long toast, in the fragment's context, asking the
 * user to try again.
 */
package daw.systems.mb2b.View.LoggedInActivity

import android.widget.Toast

class PrepContractorErrorToast(private val selectShopFragment: SelectShopFragment): (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        Toast.makeText(selectShopFragment.requireContext(), "Coś poszło nie tak, proszę spróbować ponownie.", Toast.LENGTH_LONG).show()

    }

}
