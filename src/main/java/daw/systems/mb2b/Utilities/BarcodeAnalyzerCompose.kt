/*
 * Routes scanned barcodes to a listener set through setBarcodeListener; until one is set,
 * detections are dropped.
 */
package daw.systems.mb2b.Utilities

class BarcodeAnalyzerCompose() : BarcodeAnalyzer() {

    private var barcodeListener: ((String) -> Unit)? = null

    override fun barcodeCallback(barcode: String) {
        barcodeListener?.invoke(barcode)
    }

    fun setBarcodeListener(listener: (String) -> Unit) {
        this.barcodeListener = listener
    }
}
