/*
 * Callback type that receives the clicked item's position and its View.
 */
package daw.systems.mb2b.Utilities

import android.view.View

interface OnItemClickListener {
    fun onItemClicked(position: Int, view: View)
}
