/*
 * Routes the clicks of an OrderDetailsFragmentV2 screen by an integer kind. Kind 0 pops the
 * activity's back stack, kinds 1 and 2 toggle the positions list and the invoices list with expand
 * or collapse layout animations, and any other kind asks for confirmation before repeating the
 * order. The toggles read the fragment's nullable binding through !!, so they may only run while
 * its view exists. The confirmation's positive button passes the fragment to
 * OrderRepeatClickListener with kind 1, whose branch casts it back to OrderDetailsFragmentV2 and
 * adds the order's positions to the cart.
 */
package daw.systems.mb2b.View.ShopActivity.TransactionHistory

import android.view.Gravity
import android.view.View
import android.view.animation.AnimationUtils
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import daw.systems.mb2b.R

class OrderDetailsClickListener(private val fragment: OrderDetailsFragmentV2, private val kind:Int):View.OnClickListener {
    override fun onClick(v: View?) {
        when(kind){
            // popBackStack is asynchronous and does nothing when the back stack is empty.
            0 -> fragment.requireActivity().supportFragmentManager.popBackStack()
            1 -> {
                with(fragment){
                    // The current visibility picks the direction: a visible list collapses to GONE
                    // with the expand-more icon, a hidden one expands to VISIBLE with the
                    // expand-less icon.
                    if (binding!!.positionsList.visibility == View.VISIBLE) {
                        binding!!.positionsExpandIcon.setImageResource(R.drawable.ic_expand_more)
                        val controller =
                            AnimationUtils.loadLayoutAnimation(
                                context,
                                R.anim.list_layout_needles_collapse
                            )
                        // The layout animation is set before the visibility change so it runs on
                        // the list's next layout pass.
                        binding!!.positionsList.layoutAnimation =controller
                        binding!!.positionsList.visibility = View.GONE
                    } else {
                        binding!!.positionsExpandIcon.setImageResource(R.drawable.ic_expand_less)
                        val controller =
                            AnimationUtils.loadLayoutAnimation(
                                context,
                                R.anim.list_layout_needles_expand
                            )
                        binding!!.positionsList.layoutAnimation =controller
                        binding!!.positionsList.visibility = View.VISIBLE
                    }
                }
            }
            2 -> {
                with(fragment){
                    //Animation - ArrowDown ArrowUp
                    if (binding!!.invoicesList.visibility == View.VISIBLE) {
                        binding!!.invoicesExpandIcon.setImageResource(R.drawable.ic_expand_more)
                        val controller =
                            AnimationUtils.loadLayoutAnimation(
                                context,
                                R.anim.list_layout_needles_collapse
                            )
                        binding!!.invoicesList.layoutAnimation =controller
                        binding!!.invoicesList.visibility = View.GONE
                    } else {
                        binding!!.invoicesExpandIcon.setImageResource(R.drawable.ic_expand_less)
                        val controller =
                            AnimationUtils.loadLayoutAnimation(
                                context,
                                R.anim.list_layout_needles_expand
                            )
                        binding!!.invoicesList.layoutAnimation =controller
                        binding!!.invoicesList.visibility = View.VISIBLE
                    }
                }
            }
            else->{
                //orderRepeatButton
                val dialogBuilder = MaterialAlertDialogBuilder(fragment.requireContext())
                dialogBuilder.setTitle("Dodaj do koszyka")
                dialogBuilder.setMessage("Czy jesteś pewien, że chcesz dodać produkty z wybranego zamówienia do koszyka?")
                // Only the positive button acts; the negative button has no listener and just
                // closes the dialog.
                dialogBuilder.setPositiveButton("Tak",OrderRepeatClickListener(1, fragment))
                dialogBuilder.setNegativeButton("Nie",null)
                val dialog = dialogBuilder.create()
                // The window may be null before showing, hence the safe call; gravity places the
                // dialog at the bottom of the screen.
                dialog.window?.setGravity(Gravity.BOTTOM)
                dialog.show()
            }
        }
    }
}
