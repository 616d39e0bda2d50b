/*
 * A ViewPager whose swiping can be switched off at runtime. While it is disabled, both touch
 * callbacks return false, so the pager neither intercepts nor consumes gestures.
 */
package daw.systems.mb2b.Utilities

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.viewpager.widget.ViewPager

class CustomViewPager(context: Context, attrs: AttributeSet) : ViewPager(
    context,
    attrs) {
    /**
     * Starts true, so the pager behaves like a plain ViewPager until setPageSwiping(false) is
     * called.
     */
    private var swipingEnabled = true

    override fun onInterceptTouchEvent(event: MotionEvent?): Boolean {
        return if (swipingEnabled)
            super.onInterceptTouchEvent(event)
        else false
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return if (swipingEnabled)
            super.onTouchEvent(event)
        else false
    }

    fun setPageSwiping(swipingEnabled: Boolean) {
        this.swipingEnabled = swipingEnabled
    }
}
