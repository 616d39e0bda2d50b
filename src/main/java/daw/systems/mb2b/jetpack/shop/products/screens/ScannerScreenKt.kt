/*
 * Builds the barcode scanner screen: a camera preview with an animated scan beam, a torch toggle
 * and bottom sheets that open for what the scan finds. ScannerScreen reads flags from
 * ScannerViewModel to decide which sheet to show, then calls resumeScanning on the shared analyzer
 * once the user is done with a sheet. Confirmed items go to the activity-scoped ShopViewModel.
 * ScannerScreenContent picks the camera or the permission view from the camera permission status.
 * CameraScreen owns the CameraX controller and a single-thread executor that feeds frames to the
 * analyzer, and releases both when it leaves composition.
 */
package daw.systems.mb2b.jetpack.shop.products.screens

import android.Manifest
import android.widget.LinearLayout
import androidx.camera.core.CameraSelector
import androidx.camera.view.LifecycleCameraController
import androidx.camera.view.PreviewView
import androidx.compose.animation.core.EaseIn
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Highlight
import androidx.compose.material.icons.outlined.Highlight
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.asFlow
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionStatus
import com.google.accompanist.permissions.rememberPermissionState
import daw.systems.mb2b.Utilities.BarcodeAnalyzerCompose
import daw.systems.mb2b.jetpack.core.components.CustomSnackbar
import daw.systems.mb2b.jetpack.core.components.CustomTooltip
import daw.systems.mb2b.jetpack.core.components.ScannerShape
import daw.systems.mb2b.jetpack.core.theme.AppColor
import daw.systems.mb2b.jetpack.core.utilities.findActivity
import daw.systems.mb2b.jetpack.shop.cart.components.CartBottomSheet
import daw.systems.mb2b.jetpack.shop.core.viewmodels.ShopViewModel
import daw.systems.mb2b.jetpack.shop.products.components.MultipleProductsBottomSheet
import daw.systems.mb2b.jetpack.shop.products.viewmodels.ScannerViewModel
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import org.koin.androidx.compose.koinViewModel

/**
 * ShopViewModel is scoped to the activity found from the context, so cart changes made here are
 * shared beyond this screen, while ScannerViewModel comes from Koin's default owner.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun ScannerScreen(
    scannerViewModel: ScannerViewModel = koinViewModel(),
    shopViewModel: ShopViewModel = koinViewModel(viewModelStoreOwner = LocalContext.current.findActivity())
) {
    // Camera permission state
    val cameraPermissionState = rememberPermissionState(Manifest.permission.CAMERA)

    // The cart sheet can open on top of the multiple-results sheet. When it closes, it resumes
    // scanning only if no multiple-results sheet remains underneath, because that sheet resumes
    // scanning itself when it is dismissed.
    if (scannerViewModel.isProductFound.value) {
        CartBottomSheet(
            scannerViewModel.foundProductId.value,
            onDismiss = {
                scannerViewModel.isProductFound.value = false
                if (!scannerViewModel.hasMultipleResults.value) {
                    scannerViewModel.barcodeAnalyzer.resumeScanning()
                }
            },
            onConfirm = {
                if (it.negotiationData == null) { // not a negotiation
                    // An item without negotiationData is passed to editCartItems as a one-element
                    // list. Any other item goes to addNegotiation with a null second argument.
                    shopViewModel.editCartItems(listOf(it))
                } else {
                    shopViewModel.addNegotiation(it, null)
                }
                scannerViewModel.isProductFound.value = false
                if (!scannerViewModel.hasMultipleResults.value) {
                    scannerViewModel.barcodeAnalyzer.resumeScanning()
                }
            })
    }
    if (scannerViewModel.hasMultipleResults.value) {
        // Picking a product stores its id and raises isProductFound. hasMultipleResults stays
        // true, so the cart sheet opens over this list, and closing the cart sheet returns to the
        // list instead of restarting the scan.
        MultipleProductsBottomSheet(scannerViewModel.foundProducts, onDismiss = {
            scannerViewModel.hasMultipleResults.value = false
            scannerViewModel.barcodeAnalyzer.resumeScanning()
        }, { productId ->
            scannerViewModel.foundProductId.value = productId
            scannerViewModel.isProductFound.value = true
        })
    }

    // Any status other than Granted, including a denial, counts as no permission and shows
    // NoPermissionScreen.
    val hasPermission = cameraPermissionState.status == PermissionStatus.Granted

    ScannerScreenContent(
        hasPermission = hasPermission,
        onRequest = cameraPermissionState::launchPermissionRequest,
        barcodeAnalyzer = scannerViewModel.barcodeAnalyzer,
        snackbarHostState = scannerViewModel.snackbarHostState
    )
}
@Composable
fun ScannerScreenContent(
    hasPermission: Boolean,
    onRequest: () -> Unit,
    barcodeAnalyzer: BarcodeAnalyzerCompose,
    snackbarHostState: SnackbarHostState
) {
    // All insets are zero, so the Scaffold adds no system-bar padding, and padding(it) only makes
    // room for the Scaffold's own slots.
    val windowInsets = WindowInsets(0, 0, 0, 0)
    // Permission
    Scaffold(
        snackbarHost = {
            CustomSnackbar(
                snackbarHostState = snackbarHostState
            )
        },
        contentWindowInsets = windowInsets
    ) {
        // Content
        Box(
            Modifier
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.background)
                .padding(it)
        ) {
            if (hasPermission) CameraScreen(barcodeAnalyzer)
            else NoPermissionScreen(onRequest)
        }
    }
}
@Composable
fun CameraScreen(barcodeAnalyzer: BarcodeAnalyzerCompose) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current

    // remember keeps one controller across recompositions. A new controller on each recomposition
    // would lose the binding and the analyzer set up in the AndroidView factory.
    val cameraController = remember { LifecycleCameraController(context) }
    // The CameraX torch LiveData is turned into a flow and collected only while the lifecycle is
    // active. The initial value 0 shows the torch as off until the camera reports its state.
    val flash = cameraController.torchState.asFlow().collectAsStateWithLifecycle(initialValue = 0)
    // 1 is TorchState.ON, so the icon and the toggle both follow the camera's reported state, not
    // a local flag.
    val isTorchOn = flash.value == 1
    // A single-thread executor makes the analyzer handle frames one at a time, off the main
    // thread.
    val cameraExecutor: ExecutorService = remember { Executors.newSingleThreadExecutor() }
    DisposableEffect(Unit) {
        onDispose {
            // The analyzer is cleared before the executor shuts down, so the controller stops
            // handing frames to an executor that would no longer accept them.
            cameraController.clearImageAnalysisAnalyzer()
            cameraExecutor.shutdown()
        }
    }

    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.BottomCenter) {
        // The factory runs once, when the view is created. The camera is bound, the back camera is
        // selected and the analyzer is attached at that point.
        AndroidView(
            factory = {
                PreviewView(it).apply {
                    layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT
                    )
                    setBackgroundColor(android.graphics.Color.BLACK)
                    // FIT_CENTER shows the whole camera frame, and the black background fills the
                    // leftover space around it.
                    scaleType = PreviewView.ScaleType.FIT_CENTER
                    cameraController.bindToLifecycle(lifecycleOwner)
                    cameraController.cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA
                    controller = cameraController
                    cameraController.setImageAnalysisAnalyzer(cameraExecutor, barcodeAnalyzer)
                }
            }, modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 8.dp)
        )
        // Scanning area with the animated beam and the frame lines
        Box(
            Modifier
                .padding(horizontal = 8.dp)
                .fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            // The beam moves back and forth without end. scan starts true, so the first target is
            // 450dp. The LaunchedEffect below then sets it to false, and the padding animates
            // 450→0 over 1500 ms. Each finishedListener call flips scan, which gives 0→450, then
            // 450→0, and so on.
            var scan = remember { mutableStateOf(true) }
            val padding by animateDpAsState(
                if (scan.value) 450.dp else 0.dp,
                label = "Scan",
                animationSpec = tween(1500, easing = EaseIn),
                finishedListener = {
                    scan.value = !scan.value
                }
            )
            Box(
                Modifier.size(500.dp),
                contentAlignment = Alignment.Center
            ) {
                // The gradient runs from solid to transparent. It is reversed while scan is true,
                // so the solid edge leads when the beam moves down and when it moves up.
                val primary = MaterialTheme.colorScheme.primary.copy(alpha = .5f)
                var colors = listOf(primary, Color.Transparent)
                if (scan.value) colors = colors.reversed()
                val linear = Brush.verticalGradient(colors = colors)
                Box(
                    Modifier
                        .fillMaxSize()
                        .clip(ScannerShape)
                ) {
                    // padding is applied before fillMaxHeight, so the beam takes 25% of the height
                    // left after the top padding. In the 500dp box it is 125dp tall at padding 0
                    // and 12.5dp at padding 450.
                    Box(
                        Modifier
                            .padding(top = padding)
                            .background(linear)
                            .fillMaxHeight(.25f)
                            .fillMaxWidth()
                    )
                }
                Column(
                    Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.SpaceBetween
                ) {

                    Divider(
                        modifier = Modifier.padding(top = 125.dp),
                        thickness = 2.dp,
                        color = MaterialTheme.colorScheme.primary.copy(alpha = .5f)
                    )
                    Divider(
                        modifier = Modifier.padding(bottom = 125.dp),
                        thickness = 2.dp,
                        color = MaterialTheme.colorScheme.primary.copy(alpha = .5f)
                    )
                }
            }
            // Setting scan to false on first composition changes the target away from the starting
            // 450dp, and that starts the first animation.
            LaunchedEffect(Unit) {
                scan.value = false
            }
        }
        // The outer Box aligns this column to the bottom centre, with the torch button above the
        // instruction text.
        Column {
            Row(
                Modifier
                    .fillMaxWidth()
                    .padding(end = 12.dp, bottom = 4.dp),
                horizontalArrangement = Arrangement.End
            ) {
                CustomTooltip(
                    text = "Latarka",
                ) {
                    // cameraControl is null until the camera is bound, so a tap before that does
                    // nothing. Each tap asks for the opposite of the last observed torch state.
                    IconButton(onClick = { cameraController.cameraControl?.enableTorch(!isTorchOn) }) {
                        Icon(
                            imageVector = if (isTorchOn) Icons.Filled.Highlight else Icons.Outlined.Highlight,
                            contentDescription = "Światełko",
                            modifier = Modifier
                                .border(width = 1.dp, color = Color.White, shape = CircleShape)
                                .padding(2.dp),
                            tint = AppColor.black
                        )
                    }
                }
            }
            // bottom label
            Text(
                text = "Zeskanuj kod towaru, aby dodać go do koszyka",
                modifier = Modifier.padding(16.dp),
                style = MaterialTheme.typography.headlineMedium.copy(
                    color = Color.White,
                    shadow =
                    Shadow(
                        color = Color.Black,
                        offset = Offset(2f, 2f),
                        blurRadius = 4f
                    ),
                    textAlign = TextAlign.Center
                )
            )
        }
    }

}

/**
 * The permission request runs once each time this view enters composition. Once permission is
 * granted, the parent switches to CameraScreen. After a denial, this message stays on screen.
 */
@Composable
fun NoPermissionScreen(onRequest: () -> Unit) {
    // Permission request page
    LaunchedEffect(Unit) {
        onRequest()
    }
    Box(Modifier.fillMaxSize().background(color = Color.Black), contentAlignment = Alignment.Center) {
        Text(
            text = "Brak uprawnień do korzystania z kamery",
            style = MaterialTheme.typography.headlineSmall.copy(color = Color.White)
        )
    }
}
