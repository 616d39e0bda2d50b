/*
 * Shows a negotiation image in a dialog's ImageView. It reads the whole response body as bytes and
 * loads them with Glide. With no body, it loads a no-photo drawable instead.
 */
package daw.systems.mb2b.View.ShopActivity

import android.widget.ImageView

import com.bumptech.glide.Glide

import daw.systems.mb2b.R

import okhttp3.ResponseBody

import retrofit2.Response

class NegotiationDialogImageCallback(
    private val fragment: NegotiationsFragment,
    private val imageView: ImageView
) : Function1<Response<ResponseBody>, Unit> {
    override fun invoke(response: Response<ResponseBody>) {
        // bytes() reads the entire body into memory. A null body, for example on an unsuccessful
        // response, yields null here.
        val imageSource = response.body()?.bytes()

        if (imageSource != null) {
            try {
                // requireContext throws IllegalStateException when the fragment is detached. That
                // exception is caught just below, so a late response does nothing.
                val safeContext = fragment.requireContext()
                Glide
                    .with(safeContext)
                    .load(imageSource)
                    .into(imageView)
            } catch (e: IllegalArgumentException) {
                // Glide.with can throw IllegalArgumentException when the activity is already
                // destroyed.
                e.printStackTrace()
            } catch (e: IllegalStateException) {
                e.printStackTrace()
            }
        } else {
            try {
                // In this branch only IllegalArgumentException is caught.
                val safeContext = fragment.requireContext()
                Glide
                    .with(safeContext)
                    .load(R.drawable.ic_baseline_no_photography_24)
                    .into(imageView)
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
            }
        }
    }
}
