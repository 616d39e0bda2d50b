/*
 * Shows promotions as image thumbnails in a RecyclerView, one row per PromotionsV2WithBrochures.
 * onCreateViewHolder inflates promotion_row_v2, and the holder looks up its thumbnail and badge
 * once. onBindViewHolder then sets the badge from the brochure download flag and has Glide load
 * the promotion's data into the thumbnail.
 */
package daw.systems.mb2b.View.ShopActivity.Adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import daw.systems.mb2b.R
import daw.systems.mb2b.Utilities.db.AppDatabase
import daw.systems.mb2b.Utilities.db.PromotionImagesInterface
import daw.systems.mb2b.Utilities.db.PromotionsV2WithBrochures

class PromotionsAdapterV2(
    private val activity: FragmentActivity,
    private val promotions: List<PromotionsV2WithBrochures>
) : RecyclerView.Adapter<PromotionsAdapterV2.ViewHolder>() {
    private lateinit var promotionImages: PromotionImagesInterface

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val thumbnail: ImageView = itemView.findViewById(R.id.promotion_thumbnail)
        val downloadedBadge: ImageView = itemView.findViewById(R.id.badge)
    }

    override fun getItemCount() = promotions.size

    /**
     * The id is the promotion id's hashCode widened to Long, so two promotions whose ids hash
     * equally share an item id.
     */
    override fun getItemId(position: Int): Long {
        return promotions[position].id.hashCode().toLong()
    }

    /**
     * Each bind rewrites both the badge visibility and the image, so a recycled holder keeps
     * nothing from its previous row. Glide's fitCenter scales the image to fit wholly inside the
     * view, keeping its aspect ratio.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // region -- BEGIN: Badge is shown only while the brochure is not downloaded
        val badgeVisibility = when (promotions[position].brochureDownloaded) {
            // Only a flag of exactly 0 shows the badge; any other value hides it with GONE, which
            // also frees its layout space.
            0 -> View.VISIBLE
            else -> View.GONE
        }
        holder.downloadedBadge.visibility = badgeVisibility
        // endregion -- END: Badge

        Glide.with(holder.itemView)
            .load(promotions[position].data)
            .fitCenter()
            .into(holder.thumbnail)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val row = LayoutInflater.from(parent.context).inflate(R.layout.promotion_row_v2, parent, false)
        val db = AppDatabase.getInstance(activity)
        promotionImages = db.promotionImagesInterface()

        return ViewHolder(row)
    }
}
