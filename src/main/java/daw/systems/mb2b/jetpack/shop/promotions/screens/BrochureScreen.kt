/*
 * Shows a promotion brochure as page-curl pages with zoom, pan and tappable product areas, and
 * sends chosen products to the cart. BrochureScreen reads rectangles, bitmaps and the promotion
 * from BrochureViewModel flows, then hands them to BrochureScreenContent as lambdas. A tap inside
 * a rectangle returns that rectangle's product codes to BrochureViewModel.openCartDialog, whose
 * dialog flags decide which bottom sheet appears. A confirmed sheet goes to the activity-wide
 * ShopViewModel as a cart edit or a negotiation. Zoom lives in one ZoomableState: gestures write
 * to it, animated copies of it transform the page, and an effect locks page turning while it is
 * above 1.02.
 */
package daw.systems.mb2b.jetpack.shop.promotions.screens

import android.graphics.Bitmap
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.calculatePan
import androidx.compose.foundation.gestures.calculateZoom
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.util.lerp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import daw.systems.mb2b.jetpack.core.components.CustomSnackbar
import daw.systems.mb2b.jetpack.core.utilities.ZoomableState
import daw.systems.mb2b.jetpack.core.utilities.findActivity
import daw.systems.mb2b.jetpack.core.utilities.ratio
import daw.systems.mb2b.jetpack.core.utilities.rememberZoomableState
import daw.systems.mb2b.jetpack.shop.cart.components.CartBottomSheet
import daw.systems.mb2b.jetpack.shop.core.viewmodels.ShopViewModel
import daw.systems.mb2b.jetpack.shop.products.components.MultipleProductsBottomSheet
import daw.systems.mb2b.jetpack.shop.promotions.models.BrochureRectangleMetadata
import daw.systems.mb2b.jetpack.shop.promotions.viewmodels.BrochureViewModel
import eu.belrabex.pagecurl.ExperimentalPageCurlApi
import eu.belrabex.pagecurl.config.rememberPageCurlConfig
import eu.belrabex.pagecurl.page.PageCurl
import eu.belrabex.pagecurl.page.rememberPageCurlState
import kotlin.math.pow
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * The brochure view model gets index as a Koin parameter. The shop view model is taken from the
 * hosting activity's store, so cart changes reach every screen that uses that activity's instance.
 */
@Composable
fun BrochureScreen(
    index: Int,
    brochureViewModel: BrochureViewModel = koinViewModel { parametersOf(index) },
    shopViewModel: ShopViewModel = koinViewModel(viewModelStoreOwner = LocalContext.current.findActivity())
) {
    // Each flow is collected only while the lifecycle is active, and any change recomposes this
    // screen.
    val rectangles by brochureViewModel.rectanglesFlow.collectAsStateWithLifecycle()
    val bitmaps by brochureViewModel.bitmapsFlow.collectAsStateWithLifecycle()
    val promotion by brochureViewModel.promotionFlow.collectAsStateWithLifecycle()

    // This single-product sheet can open on top of the multi-product sheet, because the product
    // click below leaves the multi flag set.
    if (brochureViewModel.isSingleProductDialogOpen.value) {
        CartBottomSheet(
            brochureViewModel.selectedProductId.value,
            onDismiss = {
                brochureViewModel.setLoading(false)
                brochureViewModel.isSingleProductDialogOpen.value = false
            },
            onConfirm = { result ->
                val promotionShowItem =
                    if (promotion.id >= 0L) {
                        promotion
                    } else {
                        null
                    }
                if (result.negotiationData == null) {
                    shopViewModel.editCartItems(listOf(result), promotionItem = promotionShowItem)
                } else {
                    shopViewModel.addNegotiation(result, promotionShowItem)
                }
                brochureViewModel.setLoading(false)
                brochureViewModel.isSingleProductDialogOpen.value = false
            }
        )
    }
    if (brochureViewModel.isMultiProductDialogOpen.value) {
        // filterNotNull drops empty entries from cartProducts before the ids are listed.
        MultipleProductsBottomSheet(
            productIds = brochureViewModel.cartProducts.filterNotNull(),
            onDismiss = {
                brochureViewModel.setLoading(false)
                brochureViewModel.isMultiProductDialogOpen.value = false
            },
            onProductClicked = {
                brochureViewModel.selectedProductId.value = it
                brochureViewModel.isSingleProductDialogOpen.value = true
            },
            label = "Wybrane produkty"
        )
    }
    // The data goes in as lambdas, so each value is read only where it is used, and only that spot
    // recomposes when it changes.
    BrochureScreenContent(
        pageRectangles = { rectangles },
        pageBitmaps = { bitmaps },
        snackbar = {
            CustomSnackbar(
                snackbarHostState = brochureViewModel.snackbarHostState
            )
        },
        onRectangleClick = { products ->
            products?.let { brochureViewModel.openCartDialog(it) }
        }
    )

    // The spinner shows only while loading and while neither bottom sheet is open. The sheets
    // reset loading to false when they close.
    AnimatedVisibility(
        visible = brochureViewModel.isLoading.value && !brochureViewModel.isMultiProductDialogOpen.value && !brochureViewModel.isSingleProductDialogOpen.value,
        enter = fadeIn(),
        exit = fadeOut()
    ) {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            CircularProgressIndicator()
        }
    }
}

@OptIn(ExperimentalPageCurlApi::class)
@Composable
fun BrochureScreenContent(
    pageRectangles: () -> List<List<BrochureRectangleMetadata>>,
    pageBitmaps: () -> List<Bitmap>,
    snackbar: @Composable () -> Unit,
    onRectangleClick: (List<String>?) -> Unit
) {
    val zoomableState: ZoomableState = rememberZoomableState()
    // ZoomableState holds only target values. Drawing uses these animated copies, so a jump such
    // as the 1 to 2 double-tap zoom is smoothed.
    val scale = animateFloatAsState(targetValue = zoomableState.scale)
    val offsetX = animateFloatAsState(targetValue = zoomableState.offset.x)
    val offsetY = animateFloatAsState(targetValue = zoomableState.offset.y)
    val pageCurlState = rememberPageCurlState()
    val pageCurlConfig = rememberPageCurlConfig(
        backPageContentAlpha = 0.4f,
        dragForwardEnabled = true,
        dragBackwardEnabled = true
    )
    // Updated from the PageCurl layer's size each time its layer block runs. It stays 0 by 0 until
    // then.
    var containerSize by remember { mutableStateOf(Size(0f, 0f)) }

    // Settles a half-turned page and allows page turning only while not zoomed in.
    LaunchedEffect(zoomableState.scale) {
        // Runs again on every scale change. If a page was partly dragged, snapping to the current
        // page settles it before turning is locked.
        if (pageCurlState.progress != 0f) {
            pageCurlState.snapTo(pageCurlState.current)
        }
        // 1.02 is the tolerance for counting as not zoomed, the same value the gesture code uses.
        pageCurlConfig.dragBackwardEnabled = zoomableState.scale < 1.02f
        pageCurlConfig.dragForwardEnabled = zoomableState.scale < 1.02f
    }
    Scaffold(
        contentWindowInsets = WindowInsets(0),
        snackbarHost = snackbar
    ) {
        PageCurl(
            count = pageBitmaps().size,
            modifier = Modifier
                .padding(it)
                .fillMaxSize()
                .graphicsLayer {
                    scaleX = scale.value
                    scaleY = scale.value
                    // The offset is multiplied by scale minus 1, so at scale 1 the page never
                    // shifts. At scale 2 the shift equals the offset.
                    translationX = (scale.value - 1f) * offsetX.value
                    translationY = (scale.value - 1f) * offsetY.value
                    containerSize = size
                },
            state = pageCurlState,
            config = pageCurlConfig
        ) { index ->
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(color = MaterialTheme.colorScheme.background)
                    .border(0.dp, MaterialTheme.colorScheme.primary, RectangleShape),
                contentAlignment = Alignment.Center
            ) {
                // The bitmap's pixel size gives the page's aspect ratio for the layout below.
                val pageSize = Size(
                    pageBitmaps()[index].width.toFloat(),
                    pageBitmaps()[index].height.toFloat()
                )
                // The page fills the width when its ratio is larger than the container's, and the
                // height otherwise. Together with aspectRatio below, this keeps the whole page in
                // view.
                val pageModifier = if (pageSize.ratio() > containerSize.ratio()) {
                    Modifier.fillMaxWidth()
                } else {
                    Modifier.fillMaxHeight()
                }
                Box {
                    // Set to the image's laid-out size by its graphics layer, and read by the
                    // double-tap handler below.
                    var pageImageSize = Size(0f, 0f)
                    val imageBitmap = pageBitmaps()[index].asImageBitmap()
                    Image(
                        painter = remember(imageBitmap) { BitmapPainter(imageBitmap) },
                        contentDescription = "Strona ${index + 1} gazetki",
                        modifier = pageModifier
                            .aspectRatio(pageSize.ratio())
                            .graphicsLayer {
                                pageImageSize = size
                            },
                        alignment = Alignment.Center,
                        contentScale = ContentScale.Crop
                    )
                    // The canvas has the same size as the image box, so tap offsets are in page
                    // coordinates.
                    Canvas(
                        modifier = Modifier
                            .matchParentSize()
                            .pointerInput(Unit) {
                                detectTapGestures(
                                    onDoubleTap = { tapOffset ->
                                        if (zoomableState.scale >= 2.0f) {
                                            zoomableState.scale = 1f
                                            zoomableState.offset = Offset(0f, 0f)
                                        } else {
                                            zoomableState.scale = 2f
                                            val width = pageImageSize.width
                                            val height = pageImageSize.height
                                            // The offset points the zoom at the tap point. For a
                                            // width of 400 and a tap at x 100, the fraction is
                                            // 0.25, lerp gives 200, and at scale 2 the page moves
                                            // right by 200. A tap at x 200, the centre, gives 0.
                                            zoomableState.offset = Offset(
                                                lerp(width, -width, tapOffset.x / width),
                                                lerp(height, -height, tapOffset.y / height)
                                            )
                                        }
                                    },
                                    onPress = { pressOffset ->
                                        if (!tryAwaitRelease()) return@detectTapGestures
                                        // Rectangles are stored relative to the page size.
                                        val metadata = pageRectangles()[pageCurlState.current].firstOrNull {
                                            // Dividing by the canvas size gives fractions. A press
                                            // at (150, 300) on a 300 by 600 canvas tests (0.5,
                                            // 0.5). The lookup uses the currently shown page, and
                                            // the first matching rectangle wins where rectangles
                                            // overlap. A press whose release is cancelled is
                                            // ignored.
                                            it.bounds.contains(pressOffset.x / size.width, pressOffset.y / size.height)
                                        }
                                        onRectangleClick(metadata?.productCodes)
                                    }
                                )
                            }
                            .pointerInput(Unit) {
                                // The loop handles one gesture per run and keeps reading events
                                // until no pointer is pressed.
                                awaitEachGesture {
                                    awaitFirstDown()
                                    do {
                                        val event = awaitPointerEvent()
                                        val zoom = event.calculateZoom()
                                        val pan = event.calculatePan()
                                        // Since && binds tighter than ||, events are consumed on
                                        // any pinch outward, or on a pan over 1 pixel while
                                        // zoomed. Pointer handlers that check consumption then
                                        // skip these events.
                                        if (pan.getDistance() > 1f && zoomableState.scale > 1.02f || zoom > 1f) {
                                            event.changes.forEach { change -> change.consume() }
                                        }
                                        // The 1.4 power makes pinching stronger. A zoom factor of
                                        // 1.1 becomes about 1.143.
                                        zoomableState.scale = zoomableState.scale * zoom.pow(1.4f)
                                        // Scale is kept at 1 or above. When it is clamped, the
                                        // offset is left as it was.
                                        if (zoomableState.scale < 1f) {
                                            zoomableState.scale = 1f
                                        } else {
                                            // Pan is multiplied by 1.5, so a 10 pixel drag moves
                                            // the offset 15. Below the 1.02 tolerance the offset
                                            // goes back to 0, so a page at about scale 1 is never
                                            // left shifted.
                                            zoomableState.offset = if (zoomableState.scale > 1.02f) {
                                                zoomableState.offset + pan * 1.5f
                                            } else {
                                                Offset(0f, 0f)
                                            }
                                        }
                                    } while (event.changes.any { change -> change.pressed })
                                }
                            }
                    ) {
                        pageRectangles().isEmpty()
                    }
                }

                // The page number is 1-based. The total is the number of rectangle lists, one per
                // page.
                Text(
                    text = "Strona ${index + 1} z ${pageRectangles().size}",
                    modifier = Modifier
                        .alpha(0.75f)
                        .align(Alignment.BottomEnd)
                        .padding(8.dp)
                        .clip(MaterialTheme.shapes.small)
                        .background(MaterialTheme.colorScheme.background)
                        .padding(4.dp),
                    style = MaterialTheme.typography.labelSmall
                )
            }
        }
    }
}
