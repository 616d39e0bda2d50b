/*
 * Routes taps on the entries of the More screen, with the mode fixed for each entry when its
 * listener is created. Modes 0–3 and 5–7 open a new screen instance through addFragment on every
 * tap. Mode 4 switches to MobileCashActivity with a flag and the current contractor id, then
 * finishes the current activity. Any other mode shows a bottom-anchored confirmation dialog whose
 * positive button runs FragmentDialogClickListener in mode 0, the logout path.
 */
package daw.systems.mb2b.View.ShopActivity

import android.content.Intent
import android.view.Gravity
import android.view.View
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import daw.systems.mb2b.Utilities.DataHolder
import daw.systems.mb2b.View.ShopActivity.TransactionHistory.TransactionHistoryFragment
import daw.systems.mb2b.mobile_cash.View.MobileCashActivity

class MoreClickListener(private val fragment: MoreFragment, private val mode: Int) : View.OnClickListener {

    override fun onClick(clickedView: View?) {

        when(mode){

            0 -> {
                fragment.addFragment(NegotiationsFragment())
            }
            1 -> {
                fragment.addFragment(MyShopFragment())
            }
            2 -> {
                fragment.addFragment(OrdersFragment())
            }
            3 -> {
                fragment.addFragment(TransactionHistoryFragment())
            }
            4 -> {
                val applicationContext = fragment.activity?.applicationContext
                val intent = Intent(applicationContext, MobileCashActivity::class.java)
                intent.putExtra("comingFromMB2B", true)
                // The id is stored as a Long extra, so the receiver must read it with the Long
                // getter; getIntExtra would not find it and would return its default.
                intent.putExtra("contractor_id_to_contractor_panel", DataHolder.currentContractorId.toLong())
                // startActivity runs before finish, while the fragment still has its activity.
                fragment.startActivity(intent)
                fragment.activity?.finish()
            }
            5 -> {
                fragment.addFragment(SettingsFragment())
            }
            6 -> {
                fragment.addFragment(ContactFragment())
            }
            7 -> {
                fragment.addFragment(AboutUsFragment())
            }
            else -> {
                // If the fragment has no context, no dialog is shown.
                fragment.context?.let {
                    val builder = MaterialAlertDialogBuilder(it)
                    // A null listener on the negative button means that pressing it only dismisses
                    // the dialog.
                    builder.apply {
                        this.setTitle("Wylogowywanie")
                            .setMessage("Czy na pewno chcesz się wylogować?")
                            .setPositiveButton(
                                "Tak"
                                , FragmentDialogClickListener(0, fragment)
                            )
                            .setNegativeButton("Nie", null)
                    }

                    val dialog = builder.create()
                    // This anchors the dialog to the bottom of the screen. If window is null, the
                    // dialog keeps its default position.
                    dialog.window?.setGravity(Gravity.BOTTOM)
                    dialog.show()
                }
            }
        }
    }
}
