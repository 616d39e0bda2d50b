/*
 * Holds a header row's root view and its headerTitleLabel text view, both looked up once when the
 * holder is built.
 */
package daw.systems.mb2b.View.ShopActivity.Adapters

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import daw.systems.mb2b.R

internal class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val rootView: View = itemView
    val titleLabel: TextView = itemView.findViewById(R.id.headerTitleLabel)
}
