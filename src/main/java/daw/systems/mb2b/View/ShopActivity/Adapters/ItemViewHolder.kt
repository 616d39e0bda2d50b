/*
 * Keeps references to the views of a product item row, from the name, price, stock and status
 * labels to its image and container. They are looked up once when the holder is created, so
 * binding code can set them without searching the layout again.
 */
package daw.systems.mb2b.View.ShopActivity.Adapters

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import daw.systems.mb2b.R

/**
 * Each lookup is assigned to a non-null property, so construction throws if the inflated layout
 * lacks any of these ids.
 */
internal class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * The same object as itemView, exposed under its own name.
     */
    val rootView: View = itemView
    val nameLabel: TextView = itemView.findViewById(R.id.itemNameLabel)
    val subtitleLabel: TextView = itemView.findViewById(R.id.itemSubtitleLabel)
    val descriptionLabel: TextView = itemView.findViewById(R.id.itemDescriptionLabel)
    val priceLabel: TextView = itemView.findViewById(R.id.itemPriceLabel)
    val oldPriceLabel: TextView = itemView.findViewById(R.id.itemOldPriceLabel)
    val netPriceLabel: TextView = itemView.findViewById(R.id.itemNetPriceLabel)
    val quantityLabel: TextView = itemView.findViewById(R.id.itemQuantityLabel)
    val unitLabel: TextView = itemView.findViewById(R.id.itemUnitLabel)
    val stockLabel: TextView = itemView.findViewById(R.id.itemStockLabel)
    val totalLabel: TextView = itemView.findViewById(R.id.itemTotalLabel)
    val vatLabel: TextView = itemView.findViewById(R.id.itemVatLabel)
    val codeLabel: TextView = itemView.findViewById(R.id.itemCodeLabel)
    val statusLabel: TextView = itemView.findViewById(R.id.itemStatusLabel)
    val dateLabel: TextView = itemView.findViewById(R.id.itemDateLabel)
    val supplierLabel: TextView = itemView.findViewById(R.id.itemSupplierLabel)
    val categoryLabel: TextView = itemView.findViewById(R.id.itemCategoryLabel)
    val noteLabel: TextView = itemView.findViewById(R.id.itemNoteLabel)
    val idLabel: TextView = itemView.findViewById(R.id.itemIdLabel)
    val productImage: ImageView = itemView.findViewById(R.id.productImage)
    /**
     * The view with the id container must be a ConstraintLayout in the layout, or the assignment
     * fails with a cast error.
     */
    val container: ConstraintLayout = itemView.findViewById(R.id.container)

}
