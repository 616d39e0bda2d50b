/*
 * Abstract ItemTouchHelper callback that allows only left swipes and no drags, leaving onSwiped to
 * subclasses. While an item is swiped, it paints a red rectangle in the uncovered strip with a
 * clear icon centred vertically near the right edge. When a swipe is cancelled, it erases that
 * strip with a clearing paint before the default drawing runs.
 */
package daw.systems.mb2b.View.ShopActivity

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import daw.systems.mb2b.R

abstract class SwipeToDeleteCallback(context: Context?) : ItemTouchHelper.SimpleCallback(
    0,
    ItemTouchHelper.LEFT
) {
    private val icon: Drawable
    private val background: ColorDrawable
    private val backgroundColor: Int
    private val clearPaint: Paint
    /**
     * Set from the icon's intrinsic width and used as the icon's drawn width; the local iconMargin
     * in onChildDraw shadows it.
     */
    private val iconMargin: Int
    private val iconSize: Int
    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        // Returning false rejects every move, matching the zero drag flags.
        return false
    }

    override fun getMovementFlags(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder
    ): Int {
        return makeMovementFlags(
            0, ItemTouchHelper.LEFT
        )
    }

    override fun convertToAbsoluteDirection(flags: Int, layoutDirection: Int): Int {
        return super.convertToAbsoluteDirection(flags, layoutDirection)
    }

    override fun onChildDraw(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        val itemView = viewHolder.itemView
        val itemHeight = itemView.bottom - itemView.top
        // A zero offset with no active touch means the item has snapped back, so the strip is
        // cleared instead of painted.
        val isCanceled = dX == 0f && !isCurrentlyActive
        if (isCanceled) {
            c.drawRect(
                itemView.right + dX,
                itemView.top.toFloat(),
                itemView.right.toFloat(),
                itemView.bottom.toFloat(),
                clearPaint
            )
            super.onChildDraw(
                c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive
            )
            return
        }
        background.color = backgroundColor
        background.setBounds(
            itemView.right + dX.toInt(),
            itemView.top,
            itemView.right,
            itemView.bottom
        )
        background.draw(c)
        val iconTop = itemView.top + (itemHeight - iconSize) / 2
        // For a 96px item and a 24px icon this gives 36, so the icon's top sits 36px below the
        // item's top, its right edge 36px in from the item's right, and its left edge a further
        // icon width in.
        val iconMargin = (itemHeight - iconSize) / 2
        val iconLeft = itemView.right - iconMargin - this.iconMargin
        val iconRight = itemView.right - iconMargin
        val iconBottom = iconTop + iconSize
        icon.setBounds(iconLeft, iconTop, iconRight, iconBottom)
        icon.draw(c)
        super.onChildDraw(
            c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive
        )
    }

    init {
        // context must be non-null and the drawable must resolve, otherwise the !! throws during
        // construction.
        icon = ContextCompat.getDrawable(context!!, R.drawable.ic_clear_white_24dp)!!
        iconMargin = icon.intrinsicWidth
        iconSize = icon.intrinsicHeight
        background = ColorDrawable()
        backgroundColor = Color.parseColor("#f44336")
        clearPaint = Paint().apply {
            xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        }
    }
}
