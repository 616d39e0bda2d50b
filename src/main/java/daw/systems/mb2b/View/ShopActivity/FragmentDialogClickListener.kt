/*
 * Handles dialog button presses, with mode choosing the fragment type the listener casts to. Mode
 * 0 logs out: it replaces the stored token with an empty string, finishes the activity and opens
 * LoginActivity. Mode 1 starts the negotiations loading dialog and loads the negotiations to send
 * for the current contractor, passing the result to NegotiationsObserver in mode 4. Any other mode
 * cancels the view model's pending call when m0() returns true.
 */
package daw.systems.mb2b.View.ShopActivity

import android.content.Intent
import android.content.DialogInterface
import androidx.fragment.app.Fragment
import daw.systems.mb2b.Utilities.DataHolder
import daw.systems.mb2b.Utilities.observeOnce
import daw.systems.mb2b.View.LoginActivity.LoginActivity

class FragmentDialogClickListener(private val mode: Int, private val fragment: Fragment) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        when(mode){
            0 -> {
                fragment as MoreFragment
                // commit() writes the cleared token synchronously, before the login screen starts.
                // If there is no activity, the whole chain is skipped.
                fragment.activity?.getSharedPreferences("mb2b", 0)?.edit()?.putString("token","")?.commit()
                val intent = Intent(fragment.activity, LoginActivity::class.java)
                fragment.activity?.finish()
                fragment.startActivity(intent)
            }
            1 -> {
                fragment as NegotiationsFragment
                fragment.loadingDialog?.start()
                fragment.getViewModel().repository.getAllToSendNegotiations(DataHolder.currentContractorId).observeOnce(fragment.viewLifecycleOwner, NegotiationsObserver(fragment, 4))
            }

            else -> {
                fragment as ShopMainScreenFragment
                // If pendingCall is null, nothing happens.
                fragment.getViewModel().pendingCall?.run {
                    if (m0()){

                        cancel()
                    }
                }
            }
        }
    }
}
