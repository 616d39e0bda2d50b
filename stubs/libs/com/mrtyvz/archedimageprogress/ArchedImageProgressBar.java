// Stand-in for the arched-image-progress library (com.mrtyvz.archedimageprogress), which no registry here
// serves: an indeterminate progress view that draws a circle with an image in it and an arch turning round it.
package com.mrtyvz.archedimageprogress;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class ArchedImageProgressBar extends View {

    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint archPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private Bitmap image;
    private float circleSize = 60f;
    private float archSize = 64f;
    private int archLength = 210;
    private int archSpeed = 5;
    private int angle;

    public ArchedImageProgressBar(Context context) {
        this(context, null);
    }

    public ArchedImageProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        circlePaint.setColor(0xffffffff);
        archPaint.setColor(0xffe51220);
        archPaint.setStyle(Paint.Style.STROKE);
        archPaint.setStrokeWidth(8f);
    }

    public void setProgressImage(Bitmap image) {
        this.image = image;
        invalidate();
    }

    public void setCircleSize(float size) {
        circleSize = size;
    }

    public void setArchSize(float size) {
        archSize = size;
    }

    public void setCircleColor(int color) {
        circlePaint.setColor(color);
    }

    public void setArchColor(int color) {
        archPaint.setColor(color);
    }

    public void setArchLength(int degrees) {
        archLength = degrees;
    }

    public void setArchStroke(float width) {
        archPaint.setStrokeWidth(width);
    }

    public void setArchSpeed(int degreesPerFrame) {
        archSpeed = degreesPerFrame;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float density = getResources().getDisplayMetrics().density;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float circle = circleSize * density / 2f;
        float arch = archSize * density / 2f;
        canvas.drawCircle(cx, cy, circle, circlePaint);
        if (image != null) {
            bounds.set(cx - circle / 2f, cy - circle / 2f, cx + circle / 2f, cy + circle / 2f);
            canvas.drawBitmap(image, null, bounds, null);
        }
        bounds.set(cx - arch, cy - arch, cx + arch, cy + arch);
        canvas.drawArc(bounds, angle, archLength, false, archPaint);
        if (isShown()) {
            angle = (angle + archSpeed) % 360;
            postInvalidateOnAnimation();
        }
    }
}
