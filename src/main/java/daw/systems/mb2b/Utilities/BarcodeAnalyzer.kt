/*
 * Feeds CameraX frames to an ML Kit scanner limited to EAN-13, EAN-8 and Code 39. It forwards the
 * raw value of the first barcode found through an overridable callback, which by default posts it
 * to the view model's sendOrderResult. A shared shouldScan flag stops further reports after one
 * hit until resumeScanning is called, and pauseScanning clears it early. Each frame is closed when
 * processing completes, whether it succeeded or failed.
 */
package daw.systems.mb2b.Utilities

import android.annotation.SuppressLint

import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy

import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage

import daw.systems.mb2b.ViewModel.ShopActivity.ShopActivityViewModel

open class BarcodeAnalyzer(val viewModel: ShopActivityViewModel? = null) : ImageAnalysis.Analyzer {

    // Only the first detected barcode is reported until scanning is resumed.
    private var shouldScan = true

    private val scanner = BarcodeScanning.getClient(
        BarcodeScannerOptions.Builder()
            .setBarcodeFormats(Barcode.FORMAT_EAN_13, Barcode.FORMAT_EAN_8, Barcode.FORMAT_CODE_39)
            .build()
    )

    @SuppressLint("UnsafeOptInUsageError")
    override fun analyze(imageProxy: ImageProxy) {

        // Frames without a media image return at once, before the scanner is called.
        val mediaImage = imageProxy.image ?: return

        val rotation = imageProxy.imageInfo.rotationDegrees
        // Passing the rotation lets the scanner read barcodes in the frame's upright orientation.
        val inputImage = InputImage.fromMediaImage(mediaImage, rotation)

        scanner.process(inputImage)
            .addOnSuccessListener { barcodes ->
                if (shouldScan) {
                    if (barcodes.isNotEmpty()) {
                        shouldScan = false
                        // The flag is cleared even when the first barcode has no raw value, so
                        // that detection still halts reporting without invoking the callback.
                        barcodes.first().rawValue?.let { barcode ->
                            barcodeCallback(barcode)
                        }
                    }
                }
            }
            .addOnFailureListener {
                println("Błąd skanowania obrazu")
            }
            .addOnCompleteListener {
                // Release the camera frame so the next one can be analyzed.
                imageProxy.close()
                inputImage.mediaImage?.close()
            }
    }

    open fun barcodeCallback(barcode: String) {
        // With no view model, the default callback does nothing.
        viewModel?.sendOrderResult?.postValue(barcode)
    }

    fun pauseScanning() {
        shouldScan = false
    }

    fun resumeScanning() {
        shouldScan = true
    }
}
