// Stand-in for com.google.mlkit:barcode-scanning's BarcodeScanning (Google's Maven only, not served here): hands out
// a BarcodeScanner that decodes frames with com.google.zxing:core instead of ML Kit's on-device model.
package com.google.mlkit.vision.barcode;

public class BarcodeScanning {
    private BarcodeScanning() {
    }

    /**
     * Only this overload exists here; ML Kit also has getClient() without options.
     */
    public static BarcodeScanner getClient(BarcodeScannerOptions options) {
        return new ZxingBarcodeScanner(options.getFormats());
    }
}
