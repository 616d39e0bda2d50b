/*
 * A subclass of the barcode scanner's CaptureActivity that adds no behaviour of its own.
 */
package daw.systems.mb2b.Utilities

import com.journeyapps.barcodescanner.CaptureActivity

class CaptureActivityPortrait : CaptureActivity()
