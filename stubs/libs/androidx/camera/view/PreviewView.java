// Stand-in for androidx.camera:camera-view's PreviewView (the camera device cannot be had here): an empty view where the
// camera picture would be, holding its scale type and controller.
package androidx.camera.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

public class PreviewView extends FrameLayout {
    public enum ScaleType { FILL_START, FILL_CENTER, FILL_END, FIT_START, FIT_CENTER, FIT_END }

    private ScaleType scaleType = ScaleType.FILL_CENTER;
    @Nullable
    private CameraController controller;

    public PreviewView(Context context) {
        super(context);
    }

    public PreviewView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ScaleType getScaleType() {
        return scaleType;
    }

    public void setScaleType(ScaleType scaleType) {
        this.scaleType = scaleType;
    }

    @Nullable
    public CameraController getController() {
        return controller;
    }

    public void setController(@Nullable CameraController controller) {
        this.controller = controller;
    }
}
