/*
 * Deprecated adapter laid out for a row with two promotion images. Only onCreateViewHolder does
 * any work: it inflates promo_layout and stores the promotion images DAO from AppDatabase in
 * promotionImages.
 */
package daw.systems.mb2b.View.ShopActivity.Adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import daw.systems.mb2b.R
import daw.systems.mb2b.Utilities.db.AppDatabase
import daw.systems.mb2b.Utilities.db.PromotionImagesInterface

@Deprecated("")
class PromotionsAdapter : RecyclerView.Adapter<PromotionsAdapter.ViewHolder>() {

    /**
     * Replaced on every holder creation; nothing here reads it.
     */
    var promotionImages: PromotionImagesInterface? = null

    // This adapter has no data source; the data accessors always fail
    override fun getItemCount(): Int = throw NullPointerException()

    override fun getItemId(position: Int): Long {
        return throw NullPointerException()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        throw NullPointerException()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater =
            LayoutInflater.from(parent.context).inflate(R.layout.promo_layout, parent, false)
        promotionImages = AppDatabase.getInstance(parent.context).promotionImagesInterface()
        return ViewHolder(inflater!!)
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The row has two image slots, first and second.
         */
        val firstImage = view.findViewById<ImageView>(R.id.promo_image_first)
        val secondImage = view.findViewById<ImageView>(R.id.promo_image_second)
    }
}
