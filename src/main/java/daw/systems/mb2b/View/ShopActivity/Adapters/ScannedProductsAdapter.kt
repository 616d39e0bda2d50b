/*
 * A RecyclerView adapter whose rows are inflated from the scanned product row layout through view
 * binding. The holder's companion exposes sentinelId as a JVM static field, and Function1Consumer
 * reads it for tags 14 and 15.
 */
package daw.systems.mb2b.View.ShopActivity.Adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import daw.systems.mb2b.databinding.ScannedProductRowBinding

class ScannedProductsAdapter : RecyclerView.Adapter<ScannedProductsAdapter.ViewHolder>() {

    class ViewHolder(binding: ScannedProductRowBinding) :
        RecyclerView.ViewHolder(binding.root) {

        companion object {
            @JvmField
            val sentinelId = 0
        }
    }

    override fun getItemCount(): Int {
        throw NullPointerException()
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        throw NullPointerException()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        throw NullPointerException()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToParent is false because RecyclerView adds the row to the parent itself.
        val binding = ScannedProductRowBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        return ViewHolder(binding)
    }
}
