// Stand-in for com.google.mlkit:barcode-scanning's Barcode (Google's Maven only, not served here): the value of one
// code that the BarcodeScanner stand-in decoded with com.google.zxing:core, and the format constants the app names.
package com.google.mlkit.vision.barcode.common;

import androidx.annotation.Nullable;

public class Barcode {
    public static final int FORMAT_CODE_39 = 2;
    public static final int FORMAT_EAN_13 = 32;
    public static final int FORMAT_EAN_8 = 64;

    @Nullable
    private final String rawValue;

    /** Made by the BarcodeScanner stand-in. */
    public Barcode(@Nullable String rawValue) {
        this.rawValue = rawValue;
    }

    @Nullable
    public String getRawValue() {
        return rawValue;
    }
}
