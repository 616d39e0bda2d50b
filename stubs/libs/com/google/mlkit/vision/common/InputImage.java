// Stand-in for com.google.mlkit:vision-common's InputImage (Google's Maven only, not served here): a camera frame
// (android.media.Image in YUV_420_888, whose first plane is the luminance) and how far it is rotated.
package com.google.mlkit.vision.common;

import android.media.Image;

import androidx.annotation.Nullable;

public class InputImage {
    @Nullable
    private Image mediaImage;
    private final int rotationDegrees;

    private InputImage(Image mediaImage, int rotationDegrees) {
        this.mediaImage = mediaImage;
        this.rotationDegrees = rotationDegrees;
    }

    public static InputImage fromMediaImage(Image image, int rotationDegrees) {
        // Takes any rotation; ML Kit accepts only 0, 90, 180 or 270.
        return new InputImage(image, rotationDegrees);
    }

    @Nullable
    public Image getMediaImage() {
        return mediaImage;
    }

    public int getRotationDegrees() {
        return rotationDegrees;
    }
}
