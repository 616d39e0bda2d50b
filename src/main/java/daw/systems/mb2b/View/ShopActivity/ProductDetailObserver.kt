/*
 * Keeps a ProductDetailFragment's cart button and product image in step with LiveData. Kind 0
 * restyles the fab by whether a cart exists. Kind 1 uses an amount to choose between the bottom
 * navigation and the bottom app bar with the fab. Any other kind loads a Bitmap, or a loading
 * animation, into productImage with Glide. Because fab is lateinit, the kind 1 path checks it
 * through isFabReady before touching it.
 */
package daw.systems.mb2b.View.ShopActivity

import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.bumptech.glide.Glide
import com.google.android.material.bottomappbar.BottomAppBar
import com.google.android.material.bottomnavigation.BottomNavigationView
import daw.systems.mb2b.R
import daw.systems.mb2b.Utilities.db.Carts

/**
 * The type of data depends on kind: Carts? for 0, Double for 1, and a Result wrapping a Bitmap
 * otherwise.
 */
class ProductDetailObserver(val fragment: ProductDetailFragment, val kind: Int): Observer<Any?> {
    override fun onChanged(data: Any?) {
        when (kind) {
            0 -> with (fragment) {
                val cart = data as Carts?
                val backgroundTint: ColorStateList?
                val contentBackground: Drawable
                // With a cart, the dark icon is shown with a light tint and the content background
                // is tinted with the secondary variant colour. Without one, the light colour is
                // used for the content background instead.
                if (cart != null) {
                    fab.setImageResource(R.drawable.ic_cart_dark)
                    fab.imageTintList = context?.let { ContextCompat.getColorStateList(it, R.color.colorToolbarFontLight) }
                    fab.backgroundTintList = context?.let { ContextCompat.getColorStateList(it, R.color.colorSecondaryVariant) }
                    // If the fab has no content background, the return keeps the icon and tints
                    // already set but skips the content tint.
                    contentBackground = fab.contentBackground ?: return
                    backgroundTint = context?.let { ContextCompat.getColorStateList(it, R.color.colorSecondaryVariant) }
                } else {
                    fab.setImageResource(R.drawable.ic_cart)
                    fab.imageTintList = context?.let { ContextCompat.getColorStateList(it, R.color.colorSecondaryVariant) }
                    fab.backgroundTintList = context?.let { ContextCompat.getColorStateList(it, R.color.colorSecondaryVariant) }
                    contentBackground = fab.contentBackground ?: return
                    backgroundTint = context?.let { ContextCompat.getColorStateList(it, R.color.colorToolbarFontLight) }
                }
                contentBackground.setTintList(backgroundTint)
            }

            1 -> with (fragment) {
                val it = data as Double

                // Zero or less shows the promotion-amount text, brings back the bottom navigation
                // and hides the fab. A positive amount shows the bottom app bar and the fab, with
                // the fragment as its click handler. Before fab is set up, only the text
                // visibility can change.
                if (it <= 0.0) {
                    binding!!.tvAmountInPromotion.visibility = View.VISIBLE
                    if (isFabReady()) {
                        activity?.findViewById<BottomNavigationView>(R.id.navShop)?.visibility = View.VISIBLE
                        activity?.findViewById<BottomAppBar>(R.id.bottom_app_bar)?.visibility = View.GONE
                        fab.visibility = View.GONE
                    }
                } else if (isFabReady()) {
                    activity?.findViewById<BottomNavigationView>(R.id.navShop)?.visibility = View.GONE
                    activity?.findViewById<BottomAppBar>(R.id.bottom_app_bar)?.visibility = View.VISIBLE
                    fab.setOnClickListener(this)
                    fab.visibility = View.VISIBLE
                }
            }

            else -> with (fragment) {
                // A failed Result or a null value loads the loading animation; any other value is
                // cast to Bitmap.
                with ((data as Result<*>).getOrNull()) {
                    if (this == null) {
                        Glide.with(binding!!.root)
                            .load(R.drawable.loading_animation)
                            .into(productImage)
                    } else Glide.with(binding!!.root)
                        .load(this as Bitmap)
                        .into(productImage)
                }
            }
        }
    }

    // fab is lateinit; reading it before the view sets it up throws
    private fun ProductDetailFragment.isFabReady(): Boolean =
        try {
            // Reading the property is the whole check; its value is discarded.
            fab
            true
        } catch (e: UninitializedPropertyAccessException) {
            false
        }
}
