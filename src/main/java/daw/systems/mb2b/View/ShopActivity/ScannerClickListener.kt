/*
 * Handles the OK buttons of scanner dialogs. Mode 0 and any unlisted mode resume barcode scanning,
 * and mode 1 requests the camera permission.
 */
package daw.systems.mb2b.View.ShopActivity

import android.Manifest
import android.content.DialogInterface
import androidx.core.app.ActivityCompat

class ScannerClickListener(
    private val fragment: ScannerFragment,
    private val mode: Int
) : DialogInterface.OnClickListener {


    override fun onClick(dialog: DialogInterface?, which: Int) {

        when (mode) {
            0 -> fragment.barcodeAnalyzer.resumeScanning()

            1 -> {

                // If requestPermissions throws IllegalArgumentException, control falls back to the
                // fragment's own camera permission check.
                try {

                    // Request code 0 is the value the permission result callback will receive.
                    ActivityCompat.requestPermissions(
                        fragment.requireActivity(),
                        arrayOf(Manifest.permission.CAMERA),
                        0
                    )

                } catch (ex: IllegalArgumentException) {

                    fragment.checkCameraPermission()
                }
            }

            else -> {

                fragment.barcodeAnalyzer.resumeScanning()
            }
        }
    }
}
