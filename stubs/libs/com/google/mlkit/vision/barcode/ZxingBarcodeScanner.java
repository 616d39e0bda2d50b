// Part of the com.google.mlkit:barcode-scanning stand-in (Google's Maven only, not served here): the BarcodeScanner
// behind BarcodeScanning.getClient. It reads the luminance plane of the frame, turns it upright by the frame's
// rotation and decodes it with com.google.zxing:core, limited to the formats of the options.
package com.google.mlkit.vision.barcode;

import android.media.Image;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.common.InputImage;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

class ZxingBarcodeScanner implements BarcodeScanner {
    private final Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);

    ZxingBarcodeScanner(int[] formats) {
        List<BarcodeFormat> zxingFormats = new ArrayList<>();
        for (int format : formats) {
            if (format == Barcode.FORMAT_EAN_13) zxingFormats.add(BarcodeFormat.EAN_13);
            else if (format == Barcode.FORMAT_EAN_8) zxingFormats.add(BarcodeFormat.EAN_8);
            else if (format == Barcode.FORMAT_CODE_39) zxingFormats.add(BarcodeFormat.CODE_39);
        }
        // Formats other than these three are dropped, and when none is left no format hint is set,
        // so ZXing tries every format it reads; ML Kit reports only the requested formats.
        if (!zxingFormats.isEmpty()) hints.put(DecodeHintType.POSSIBLE_FORMATS, zxingFormats);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
    }

    @Override
    public Task<List<Barcode>> process(InputImage image) {
        try {
            Image frame = image.getMediaImage();
            if (frame == null) throw new IllegalArgumentException("No image");
            int width = frame.getWidth();
            int height = frame.getHeight();
            Image.Plane plane = frame.getPlanes()[0];
            ByteBuffer buffer = plane.getBuffer();
            byte[] luma = new byte[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    luma[y * width + x] = buffer.get(y * plane.getRowStride() + x * plane.getPixelStride());
                }
            }
            int rotation = ((image.getRotationDegrees() % 360) + 360) % 360;
            for (int turned = 0; turned < rotation; turned += 90) {
                luma = rotateClockwise(luma, width, height);
                int w = width;
                width = height;
                height = w;
            }
            PlanarYUVLuminanceSource source =
                    new PlanarYUVLuminanceSource(luma, width, height, 0, 0, width, height, false);
            Result result = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source)), hints);
            // Gives at most one code per frame, in a Task already complete, where ML Kit lists
            // every code found and completes its Task later.
            return Tasks.forResult(Collections.singletonList(new Barcode(result.getText())));
        } catch (ReaderException notFound) {
            return Tasks.forResult(Collections.<Barcode>emptyList());
        } catch (RuntimeException e) {
            return Tasks.forException(e);
        }
    }

    private static byte[] rotateClockwise(byte[] luma, int width, int height) {
        byte[] turned = new byte[luma.length];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                turned[x * height + (height - 1 - y)] = luma[y * width + x];
            }
        }
        return turned;
    }
}
