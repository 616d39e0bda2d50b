/*
 * Lists subcategory names in a RecyclerView, one row per CategoryWithPriority, in the list's
 * order. onCreateViewHolder inflates category_row, and the holder finds its name view once.
 * onBindViewHolder then only writes the category's name into that view.
 */
package daw.systems.mb2b.View.ShopActivity.Adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import daw.systems.mb2b.R
import daw.systems.mb2b.Utilities.db.AppDatabase
import daw.systems.mb2b.Utilities.db.CategoryImagesInterface
import daw.systems.mb2b.Utilities.db.CategoryWithPriority

class SubcategoryAdapter(
    private val activity: FragmentActivity,
    private val categories: List<CategoryWithPriority>
) : RecyclerView.Adapter<SubcategoryAdapter.ViewHolder>() {
    private lateinit var categoryImages: CategoryImagesInterface

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nameView: TextView = itemView.findViewById(R.id.name)
    }

    /**
     * The row count follows the list size, so an empty list shows no rows.
     */
    override fun getItemCount(): Int = categories.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // RecyclerView passes positions from 0 up to one less than getItemCount, so this index
        // stays within the list.
        val category = categories[position]

        holder.nameView.text = category.name
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val row = LayoutInflater.from(parent.context).inflate(R.layout.category_row, parent, false)
        val db = AppDatabase.getInstance(activity)
        categoryImages = db.categoryImagesInterface()

        return ViewHolder(row)
    }
}
