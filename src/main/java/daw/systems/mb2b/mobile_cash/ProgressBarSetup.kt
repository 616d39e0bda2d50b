/*
 * Styles an arched image progress bar with the circular logo bitmap and fixed sizes, colors, arch
 * length, stroke and speed.
 */
package daw.systems.mb2b.mobile_cash

import android.graphics.BitmapFactory
import android.graphics.Color
import com.mrtyvz.archedimageprogress.ArchedImageProgressBar
import daw.systems.mb2b.R

fun setupProgressBar(progressBar: ArchedImageProgressBar) {
    // BitmapFactory.decodeResource returns null when the drawable cannot be decoded as a bitmap.
    progressBar.setProgressImage(
        BitmapFactory.decodeResource(
            progressBar.resources,
            R.drawable.mz_logo_circular
        )
    )
    progressBar.setCircleSize(60.0f)
    progressBar.setArchSize(64.75f)
    progressBar.setCircleColor(Color.parseColor("#ffffff"))
    progressBar.setArchColor(Color.parseColor("#E51220"))
    progressBar.setArchLength(210)
    progressBar.setArchStroke(8.85f)
    progressBar.setArchSpeed(5)
}
