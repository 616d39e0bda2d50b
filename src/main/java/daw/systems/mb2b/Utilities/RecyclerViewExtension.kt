/*
 * Routes clicks on any attached RecyclerView child to one listener by setting a click handler on
 * attach and clearing it on detach.
 */
package daw.systems.mb2b.Utilities

import android.view.View
import androidx.recyclerview.widget.RecyclerView

fun RecyclerView.addOnItemClickListener(onClickListener: OnItemClickListener) {
    this.addOnChildAttachStateChangeListener(object :
        RecyclerView.OnChildAttachStateChangeListener {
        override fun onChildViewDetachedFromWindow(view: View) {
            view.setOnClickListener(null)
        }

        override fun onChildViewAttachedToWindow(view: View) {
            view.setOnClickListener {
                // The position is read when the click happens, so it reflects the item's current
                // adapter position.
                onClickListener.onItemClicked(this@addOnItemClickListener.getChildViewHolder(view).adapterPosition, view)
            }
        }
    })
}
