// Stand-in for com.google.mlkit:barcode-scanning's BarcodeScanner (Google's Maven only, not served here): process()
// answers a play-services Task with the codes found in the image (an empty list when there is none).
package com.google.mlkit.vision.barcode;

import com.google.android.gms.tasks.Task;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.common.InputImage;

import java.util.List;

/**
 * No close() here, unlike ML Kit's scanner, which is Closeable.
 */
public interface BarcodeScanner {
    Task<List<Barcode>> process(InputImage image);
}
