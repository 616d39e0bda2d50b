/*
 * Helpers that render a PDF page into a bitmap of a requested width, keeping the page's aspect
 * ratio on a white background.
 */
package daw.systems.mb2b.Utilities

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.pdf.PdfRenderer
import android.graphics.pdf.PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY
import android.os.ParcelFileDescriptor
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Opens the file read-only on the IO dispatcher, renders only page 0, and closes the renderer
 * through use.
 */
suspend fun renderSinglePage(filePath: String, width: Int): Bitmap {
    return withContext(Dispatchers.IO) {
        PdfRenderer(ParcelFileDescriptor.open(File(filePath), ParcelFileDescriptor.MODE_READ_ONLY)).use { renderer ->
            renderer.openPage(0).renderAndClose(width)
        }
    }
}



fun PdfRenderer.Page.createBitmap(pageWidth: Int): Bitmap {
    // Height follows the page's aspect ratio: width 600 for a 612x792 page gives 600/612*792 =
    // 776.
    val scaledHeight = (pageWidth.toFloat() / width.toFloat() * height.toFloat()).toInt()
    val bitmap = Bitmap.createBitmap(pageWidth, scaledHeight, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    canvas.drawColor(Color.WHITE)
    canvas.drawBitmap(bitmap, 0F, 0F, null)
    return bitmap
}

fun PdfRenderer.Page.renderAndClose(pageWidth: Int): Bitmap {
    val bitmap = createBitmap(pageWidth)
    render(bitmap, null, null, RENDER_MODE_FOR_DISPLAY)
    close()
    return bitmap

}
