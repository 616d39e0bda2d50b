// Stand-in for com.victor:rotate-loading (RotateLoading, published only on the retired JCenter, not served
// here): an indeterminate progress spinner that shows while started.
package com.victor.loading.rotate;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;

public class RotateLoading extends ProgressBar {

    public RotateLoading(Context context) {
        super(context);
        setIndeterminate(true);
    }

    public RotateLoading(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
    }

    public RotateLoading(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setIndeterminate(true);
    }

    public void start() {
        setVisibility(View.VISIBLE);
    }

    public void stop() {
        setVisibility(View.INVISIBLE);
    }
}
