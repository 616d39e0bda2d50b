/*
 * Lets the user draw a freehand stroke over a brochure page and adds to the cart every product
 * group enclosed by that stroke. onSizeChanged records the view size. Each draw pass turns the
 * current page's fractional rectangles into pixel centre points. touch_start, touch_move and
 * touch_up build mPath. On lift, addToCart tests the stored centres against the filled stroke,
 * starts a background worker with the matched groups, then shows a snackbar from the names the
 * view model reports and refreshes the cart badge. A draw pass must run after sizing and before a
 * stroke ends, or no centres exist to match.
 */
package daw.systems.mb2b.Utilities

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Point
import android.graphics.RectF
import android.graphics.Region
import android.view.MotionEvent
import android.view.View

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.snackbar.Snackbar

import daw.systems.mb2b.R
import daw.systems.mb2b.ViewModel.ShopActivity.ShopActivityViewModel
import daw.systems.mb2b.ViewModel.ShopActivity.ShopActivityViewModelFindProductAndInsertCart

import kotlin.concurrent.thread

/**
 * rectangles is indexed by page; each page yields items whose group coordinates are fractions of
 * the view size and whose ids are the groups a stroke selects.
 */
class DrawingView(
    context: Context,
    val rectangles:  BrochureJson,
    val viewModel: ShopActivityViewModel,
    val lifecycleOwner: LifecycleOwner,
    val activity: FragmentActivity
) : View(context)
{
    /**
     * Rebuilt on every draw pass from the current page's rectangles; addToCart adds each group
     * once.
     */
    private val rektanglesMiddles: ArrayList<Pair<List<GroupIds>, Point>> = ArrayList()

    /**
     * Picks the page of rectangles that draw uses; an index at or beyond the page count yields no
     * centres, so any stroke then finds nothing.
     */
    var currentPage: Int = 0

    private var mPaint: Paint = Paint().apply {
        isAntiAlias = true
        isDither = true
        color = resources.getColor(R.color.design_default_color_primary, null)
        style = Paint.Style.STROKE
        strokeJoin = Paint.Join.ROUND
        strokeCap = Paint.Cap.ROUND
        strokeWidth = 10f
    }

    /**
     * Holds only the stroke in progress; touch_up resets it, so each gesture is evaluated alone.
     */
    var mPath = Path()
    var mBitmap: Bitmap? = null
    /**
     * Last accepted touch point, used as the quadTo control point and the final lineTo target.
     */
    private var mX = 0f
    private var mY = 0f
    var mCanvas: Canvas? = null
    var mBitmapPaint: Paint = Paint().apply {
        color = resources.getColor(R.color.design_default_color_primary, null)
    }

    /**
     * Pixel size from onSizeChanged; both stay 0 until the view is first laid out.
     */
    var screenWidth = 0
    var screenHeight = 0

    /**
     * Scales a fraction by height or width, e.g. 0.25 with a width of 800 gives 200f.
     */
    private fun convertPointToPixel(value: Double, height: Boolean): Float {
        return if (height){
            this.screenHeight.toFloat() * value.toFloat()
        }else{
            this.screenWidth.toFloat() * value.toFloat()
        }
    }
    fun getRektanglesMiddles(): ArrayList<Pair<List<GroupIds>, Point>> {
        return rektanglesMiddles
    }

    /**
     * The next draw recreates the bitmap and rebuilds the centres, so nothing is lost for good.
     */
    fun resetCanvas() {
        this.mCanvas = null
        this.mBitmap = null

        rektanglesMiddles.clear()
    }

    /**
     * Called when the view is first assigned a size, and again if its size
     * changes for any reason. Creates a new Canvas and Bitmap using the new width and height.
     *
     * @param w Width this View is giving to us
     * @param h Height this View is giving to us
     * @param oldw Old width of this View
     * @param oldh Old height of this View
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        screenWidth = w
        screenHeight = h
        mBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        mCanvas = Canvas(mBitmap!!)
    }

    /**
     * Handle touch event to draw paths on the Canvas
     *
     * @param event Motion event from ACTION_DOWN, ACTION_MOVE and ACTION_UP
     * @return True if the event was handled
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val x = event.x
        val y = event.y

        when (event.action) {
            MotionEvent.ACTION_DOWN -> touch_start(x, y)
            MotionEvent.ACTION_MOVE -> touch_move(x, y)
            MotionEvent.ACTION_UP -> touch_up()
            else -> return true
        }

        invalidate()

        return true
    }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)

        // Recreates the bitmap lazily after resetCanvas has dropped it.
        if (mBitmap == null){
            mBitmap = Bitmap.createBitmap(screenWidth, screenHeight, Bitmap.Config.ARGB_8888);
            mCanvas = mBitmap?.let { Canvas(it) }
        }

        canvas.drawBitmap(mBitmap!!, 0f, 0f, mBitmapPaint)
        canvas.drawPath(mPath!!, mPaint!!)

        // A page index past the end gives null, so the loop below is skipped and the centre list
        // stays empty.
        val rectsToDraw = rectangles?.let {
            if ( rectangles.size > currentPage){
                rectangles[currentPage]
            } else {
                null
            }
        }

        // Cleared before rebuilding so the centres match only the current page and view size.
        rektanglesMiddles.clear()
        rectsToDraw?.forEach {
            val left = convertPointToPixel(it.group.left, false)
            // Right and bottom are origin plus extent, e.g. left 0.1 and width 0.2 at 1000 px give
            // 100 to 300, centre 200.
            val right = convertPointToPixel(it.group.left, false) + convertPointToPixel(it.group.width, false)
            val top = convertPointToPixel(it.group.top, true)
            val bottom = convertPointToPixel(it.group.top, true) + convertPointToPixel(it.group.height, true)

            val rect = RectF(left, top, right, bottom)
            val centerX = rect.centerX()
            val centerY = rect.centerY()
            // Truncated to whole pixels because Region.contains takes ints.
            val centerPointAsPoint = Point(centerX.toInt(), centerY.toInt())

            rektanglesMiddles.add(Pair(it.ids, centerPointAsPoint))
        }
    }

    private fun touch_start(x: Float, y: Float) {
        mPath!!.moveTo(x, y)
        mX = x
        mY = y
    }

    private fun touch_move(x: Float, y: Float) {
        val dx = Math.abs(x - mX)
        val dy = Math.abs(y - mY)

        // Moves under 4 px on both axes are ignored. From (100,100) to (110,102), dx is 10, so a
        // curve with control (100,100) ends at the midpoint (105,101), smoothing the stroke.
        if (dx >= TOUCH_TOLERANCE || dy >= TOUCH_TOLERANCE) {
            mPath!!.quadTo(mX, mY, (x + mX)/2, (y + mY)/2)
            mX = x
            mY = y
        }
    }

    private fun touch_up() {
        // Ends the path at the last accepted point before it is turned into a region; the reset
        // comes only after the hit test.
        mPath!!.lineTo(mX, mY)

        addToCart()

        mPath.reset()
    }

    companion object
    {
        private const val TOUCH_TOLERANCE = 4f
    }

    private fun addToCart(){
        val groupsAdded: ArrayList<GroupIds> = ArrayList()

        val bounds = RectF()
        mPath.computeBounds(bounds, true)

        // setPath fills the path's interior within its bounds, so a loop drawn around a
        // rectangle's centre selects it even if the stroke never crosses that point.
        val region1 = Region()
        region1.setPath(mPath,
            Region(bounds.left.toInt(), bounds.top.toInt(), bounds.right.toInt(), bounds.bottom.toInt())
        )

        rektanglesMiddles.forEach { rectData ->
            if (region1.contains(rectData.second.x, rectData.second.y)) {

                rectData.first.forEach {
                    // Groups shared by several rectangles are kept once, using GroupIds equality.
                    if (!groupsAdded.contains(it)) {
                        groupsAdded += it

                    }
                }
            }
        }

        if (groupsAdded.isNotEmpty()) {

            // The worker runs off the main thread with the matched groups; its outcome arrives
            // through insertedCartProductNames.
            thread(block = ShopActivityViewModelFindProductAndInsertCart(groupsAdded, viewModel, ArrayList()))
            viewModel.insertedCartProductNames.observeOnce(lifecycleOwner) { productNames ->
                // Show snackbar with the added products and refresh the cart value
                if (productNames.isNotEmpty())
                {
                    // Wording depends on the count: more than five, exactly two, three to five, or
                    // exactly one. For example, four names give the first name plus 3 others.
                    val message = if (productNames.count() > 5)
                    {
                        "Towar ${productNames[0]} i ${productNames.count() - 1} innych zostało dodanych do koszyka"
                    }
                    else if (productNames.count() == 2)
                    {
                        "Towar ${productNames[0]} i 1 inny został dodany do koszyka"
                    }
                    else if (productNames.count() > 2)
                    {
                        "Towar ${productNames[0]} i ${productNames.count() - 1} inne zostały dodane do koszyka"
                    }
                    else if (productNames.count() == 1)
                    {
                        "Towar ${productNames[0]} został dodany do koszyka"
                    }
                    else {
                        "Wystąpił błąd dodawania do koszyka - towar nie został znaleziony"
                    }

                    Snackbar.make(activity.findViewById(R.id.drawingView), message, Snackbar.LENGTH_LONG)
                        .also {
                            // Lifts the snackbar 160 px above its usual position; show is skipped
                            // if it is already visible.
                            it.view.translationY = -160f
                            if (!it.isShown) {
                                it.show()
                            }
                        }

                    // The preference is negated, so a missing "price_order" value yields true; the
                    // cart sum it selects, for the current contractor, updates the bottom
                    // navigation badge.
                    val priceOrderDisabled = !context.getPreferenceValue("price_order", false)
                    val currentContractorId = DataHolder.currentContractorId

                    viewModel.cartsDao.sumCartValue(priceOrderDisabled, currentContractorId)
                        .observeOnce(lifecycleOwner) { cartValue ->
                            viewModel.updateCartBadgeTotal(
                                cartValue,
                                activity.findViewById<BottomNavigationView>(R.id.bottomNavigationView)
                            )
                        }
                }
            }
        }
        else {
            // An empty selection gets only a short notice, and no worker starts.
            Snackbar.make(activity.findViewById(R.id.drawingView), "Nic nie znaleziono", Snackbar.LENGTH_SHORT)
                .also {
                    it.view.translationY = -160f
                    if (!it.isShown) {
                        it.show()
                    }
                }
        }
    }
}
