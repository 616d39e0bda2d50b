/*
 * Renders PDF pages into white bitmaps and caches them by page index. Construction renders the
 * first pages up front, preloadNextPage adds one more on a background thread, and getPage serves
 * the cache or renders on demand without storing the result. Locks on the array and on the
 * renderer keep the loader thread and callers apart.
 */
package daw.systems.mb2b.Utilities

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.pdf.PdfRenderer
import android.graphics.pdf.PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY
import android.util.Log
import android.util.SparseArray
import kotlin.concurrent.thread

/**  This class pre-loads up to POOL_SIZE + 1 pages of a pdf into a bitmap SparseArray buffer
 * @property config used when creating a new bitmap
 * @property densityDpi used when creating a new bitmap*/
class PdfBitmapPool(
    val pdfRenderer: PdfRenderer,
    val config: Bitmap.Config,
    val densityDpi: Int
) {
    val bitmaps = SparseArray<Bitmap>()
    var isLoading: Boolean = false
    val isLoadingLiveData = VolatileLiveData<Boolean>()

    init {
        // A PDF of up to POOL_SIZE pages is loaded whole; otherwise POOL_SIZE + 1 pages are, so a
        // 12-page PDF preloads pages 0 to 5.
        val bitmapCount = if (pdfRenderer.pageCount <= POOL_SIZE) pdfRenderer.pageCount else (POOL_SIZE + 1)
        for (i in 0 until bitmapCount) {
            bitmaps.append(i, loadPage(i))
        }
    }

    fun preloadNextPage(pageIndex: Int) {
        // Only one background load runs at a time; calls made during a load are dropped, not
        // queued.
        if (isLoading) return
        val nextPageIndex = pageIndex + 1
        if (synchronized(bitmaps) { bitmaps.indexOfKey(nextPageIndex) } >= 0 || pdfRenderer.pageCount <= nextPageIndex) return
        isLoading = true
        isLoadingLiveData.value= true
        thread {
            val loaded = loadPage(nextPageIndex)
            synchronized(bitmaps) { bitmaps.append(nextPageIndex, loaded) }
            isLoading = false
            isLoadingLiveData.postValue(false)
        }
    }


    fun getPage(pageIndex: Int): Bitmap {
        return synchronized(bitmaps) { bitmaps[pageIndex] } ?: this.loadPage(pageIndex)
    }

    /**
     * The renderer lock keeps a single page open at a time, as PdfRenderer requires, and the page
     * is closed before the bitmap is returned.
     */
    fun loadPage(pageIndex: Int): Bitmap = synchronized(pdfRenderer) {
        val page = pdfRenderer.openPage(pageIndex)
        val newBitmap = newWhiteBitmap(
            width = page.width.toPixelDimension(),
            height = page.height.toPixelDimension()
        )
        page.render(newBitmap, null, null, RENDER_MODE_FOR_DISPLAY)
        page.close()
        newBitmap
    }


    fun newWhiteBitmap(width: Int, height: Int): Bitmap {
        Log.d("PdfBitmapPool", "Creating new white bitmap")
        val bitmap = Bitmap.createBitmap(width, height, config)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE)
        canvas.drawBitmap(bitmap, 0F, 0F, null)
        return bitmap
    }


    /**
     * Scales PDF points, 72 per inch, to device pixels at 40%: a 612-point width at 480 dpi gives
     * 612*480/72 = 4080, times 0.4 = 1632.
     */
    fun Int.toPixelDimension(resolutionPercentage: Float = 0.4F) = (((this * densityDpi) / PDF_RESOLUTION_DPI) * resolutionPercentage).toInt()


    companion object {
        const val PDF_RESOLUTION_DPI = 72
        const val POOL_SIZE = 5
    }
}
