/*
 * Shows each CategoryWithPriority as a row with its name and an image that Glide decodes from the
 * byte array in its data field. The adapter holds no state besides the list it was given.
 */
package daw.systems.mb2b.View.ShopActivity.Adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import daw.systems.mb2b.R
import daw.systems.mb2b.Utilities.db.CategoryWithPriority

class CategoriesAdapter(
    private val categories: ArrayList<CategoryWithPriority>
) : RecyclerView.Adapter<CategoriesAdapter.ViewHolder>() {

    override fun getItemCount() = categories.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val category = categories
        holder.titleLabel.text = category[position].name
        // load image
        try {
            // The bytes come from the entry itself, so showing the image makes no request of its
            // own.
            val byteArray = category[position].data
            // Null data starts no load, so the image view is cleared.
            if (byteArray != null) {
                Glide.with(holder.itemView)
                    .load(byteArray)
                    .into(holder.categoryImage)
            } else {
                // Clearing through Glide cancels any load still pending on this recycled view, so
                // an image meant for an earlier row cannot land on it later.
                Glide.with(holder.itemView).clear(holder.categoryImage)
                holder.categoryImage.setImageDrawable(null)
            }
        } catch (e: IllegalArgumentException) {
            // A failed Glide call is printed, and the row keeps its title.
            e.printStackTrace()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val imageName = R.layout.item_category
        val view = inflater.inflate(imageName, parent, false)

        return ViewHolder(view)
    }

    class ViewHolder(v: View) :
        RecyclerView.ViewHolder(v) {
        val titleLabel = v.findViewById(R.id.titleLabel) as TextView
        val categoryImage = v.findViewById(R.id.categoryImage) as ImageView
    }

}
