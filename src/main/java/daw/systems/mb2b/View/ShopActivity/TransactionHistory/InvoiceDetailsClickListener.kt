/*
 * Handles clicks on the invoice details screen, with the behaviour picked by the integer action
 * given at construction. Action 0 pops the activity's fragment back stack. Actions 1 and 2 toggle
 * the positions list or the orders list between shown and gone, swapping the expand icon to match.
 * Any other value opens a Tak/Nie dialog whose positive button is handled by
 * OrderRepeatClickListener. The fragment's binding is read with !!, so clicks must only come while
 * that binding is non-null.
 */
package daw.systems.mb2b.View.ShopActivity.TransactionHistory

import android.view.Gravity
import android.view.View
import android.view.animation.AnimationUtils

import com.google.android.material.dialog.MaterialAlertDialogBuilder

import daw.systems.mb2b.R

/**
 * One instance is made per button, and the action decides which branch onClick takes; the fragment
 * supplies the binding and context.
 */
class InvoiceDetailsClickListener(
    val fragment: InvoiceDetailsFragment,
    val action: Int
) : View.OnClickListener {

    override fun onClick(view: View) {

        // Only 0, 1 and 2 have their own branch, so any other integer, negative ones included,
        // opens the dialog.
        when (action) {
            0 -> {
                fragment.requireActivity().supportFragmentManager.popBackStack()
            }

            1 -> {
                with(fragment.binding!!) {
                    // Only VISIBLE counts as open: a list that is INVISIBLE or GONE takes the
                    // expand branch.
                    if (positionsList.visibility == View.VISIBLE) {
                        positionsExpandIcon.setImageResource(R.drawable.ic_expand_more)

                        val animation =
                            AnimationUtils.loadLayoutAnimation(fragment.context, R.anim.list_layout_needles_collapse)
                        // A fresh controller is loaded on each click and set before the visibility
                        // changes, so the list's next layout uses the matching collapse or expand
                        // animation.
                        positionsList.layoutAnimation = animation
                        positionsList.visibility = View.GONE

                    } else {
                        positionsExpandIcon.setImageResource(R.drawable.ic_expand_less)

                        val animation =
                            AnimationUtils.loadLayoutAnimation(fragment.context, R.anim.list_layout_needles_expand)
                        positionsList.layoutAnimation = animation
                        positionsList.visibility = View.VISIBLE
                    }
                }
            }

            2 -> {
                with(fragment.binding!!) {
                    // Same toggle as action 1, applied to the orders list and its icon.
                    if (ordersList.visibility == View.VISIBLE) {
                        ordersExpandIcon.setImageResource(R.drawable.ic_expand_more)

                        val animation =
                            AnimationUtils.loadLayoutAnimation(fragment.context, R.anim.list_layout_needles_collapse)
                        ordersList.layoutAnimation = animation
                        ordersList.visibility = View.GONE

                    } else {
                        ordersExpandIcon.setImageResource(R.drawable.ic_expand_less)

                        val animation =
                            AnimationUtils.loadLayoutAnimation(fragment.context, R.anim.list_layout_needles_expand)
                        ordersList.layoutAnimation = animation
                        ordersList.visibility = View.VISIBLE
                    }
                }
            }

            else -> {
                // The negative button has no listener, so "Nie" only dismisses the dialog.
                val dialog = MaterialAlertDialogBuilder(fragment.requireContext())
                    .setTitle("Dodaj do koszyka")
                    .setMessage("Czy jesteś pewien, że chcesz dodać produkty z wybranego zamówienia do koszyka?")
                    .setPositiveButton("Tak", OrderRepeatClickListener(0, fragment))
                    .setNegativeButton("Nie", null)
                    .create()


                // The window is null-checked because gravity can only be set once create() has
                // made one; it places the dialog at the bottom of the screen.
                dialog.window?.setGravity(Gravity.BOTTOM)

                dialog.show()
            }
        }
    }
}
