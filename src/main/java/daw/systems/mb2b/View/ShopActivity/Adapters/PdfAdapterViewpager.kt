/*
 * Shows a PDF in a RecyclerView with one row per page, for example behind a ViewPager2. The
 * PdfRenderer opened on the descriptor supplies the page count. It also backs a PdfBitmapPool that
 * renders ARGB_8888 bitmaps at the screen density. Each bind asks the pool for its page and hands
 * the bitmap to Glide.
 */
package daw.systems.mb2b.View.ShopActivity.Adapters

import android.content.Context
import android.graphics.Bitmap
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import daw.systems.mb2b.R
import daw.systems.mb2b.Utilities.PdfBitmapPool

class PdfAdapterViewpager(
    file: ParcelFileDescriptor,
    context: Context,
) : RecyclerView.Adapter<PdfAdapterViewpager.PDFPageViewHolder>() {
    /**
     * The renderer is opened in the constructor, so an unreadable or non-PDF descriptor makes
     * adapter creation fail with PdfRenderer's exception.
     */
    val renderer: PdfRenderer = PdfRenderer(file)
    val bitmapPool = PdfBitmapPool(
        renderer,
        Bitmap.Config.ARGB_8888,
        context.resources.displayMetrics.densityDpi
    )

    /**
     * One item per page; a document with zero pages gives an empty list.
     */
    override fun getItemCount(): Int {
        return renderer.pageCount
    }

    override fun onBindViewHolder(holder: PDFPageViewHolder, position: Int) {
        val view = holder.root
        val imageView = view.findViewById<ImageView>(R.id.imageView)

        // This runs before getPage with the same position and outside the try, so an exception
        // from it is not caught here.
        bitmapPool.preloadNextPage(position)
        try {
            val bitmap = bitmapPool.getPage(position)
            Glide.with(view)
                .load(bitmap)
                .into(imageView)
        } catch (e: Exception) {
            // On failure the stack trace is printed, and the image view keeps whatever it showed
            // before, which after recycling may be a different page.
            e.printStackTrace()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PDFPageViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.list_item_pdf, parent, false)
        return PDFPageViewHolder(view)
    }

    // ViewHolder class --
    inner class PDFPageViewHolder(val root: View) : RecyclerView.ViewHolder(root)
}
