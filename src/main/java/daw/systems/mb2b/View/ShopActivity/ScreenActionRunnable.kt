/*
 * Runs one of two UI jobs chosen by mode, casting its three constructor arguments to the types
 * that job needs. Mode 0 removes an awaiting negotiation from a NegotiationsFragment list and
 * updates the sectioned adapter. Any other mode builds a camera preview and a barcode analysis
 * stage and binds both to a ScannerFragment's lifecycle. Because the arguments are typed Any,
 * passing the wrong objects for the mode throws a ClassCastException when the runnable runs.
 */
package daw.systems.mb2b.View.ShopActivity

import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.core.impl.ImageAnalysisConfig
import androidx.camera.core.impl.ImageOutputConfig
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import com.google.common.util.concurrent.ListenableFuture
import daw.systems.mb2b.Utilities.BarcodeAnalyzer
import daw.systems.mb2b.Utilities.db.ActiveNegotiationV3
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionAdapter

class ScreenActionRunnable(

    private val target: Any,
    private val value: Any,
    private val owner: Any,
    private val mode: Int

) : Runnable {

    override fun run() {

        when(mode){

            0 -> {

                val fragment = target as NegotiationsFragment
                val negotiation = value as ActiveNegotiationV3
                val dataAdapter = owner as SectionAdapter

                val myMerchants = fragment.merchantAwaitingList

                // The position is read before the removal, while indexes still match the list the
                // adapter shows; if the negotiation is absent, dataPos is -1 and remove leaves the
                // list unchanged.
                val dataPos = myMerchants.indexOf(negotiation)

                myMerchants.remove(negotiation)
                if(myMerchants.isEmpty()) {

                    fragment.sectionedAdapter.G("DO WYSŁANIA")
                    fragment.sectionedAdapter.j()

                }

                else{

                    val sectionedAdapter = dataAdapter.a
                    sectionedAdapter.q(dataAdapter.a(dataPos))
                    sectionedAdapter.n(
                        dataAdapter.a(0),
                        dataAdapter.b.a()
                    )

                }

            }

            else -> {

                val future = target as ListenableFuture<ProcessCameraProvider>
                val view = value as PreviewView
                val fragment = owner as ScannerFragment

                // get blocks until the provider future completes and rethrows its failure; this
                // call sits outside the try block below.
                val cameraProvider = future.get()

                //PREVIEW
                val previewBuilder = Preview.Builder()
                previewBuilder.mutableConfig.insertOption(ImageOutputConfig.OPTION_TARGET_ASPECT_RATIO, 0)
                val preview = previewBuilder

                    .build()
                    .also {

                        it.setSurfaceProvider(view.surfaceProvider)

                    }

                //Start analyze
                fragment.barcodeAnalyzer = BarcodeAnalyzer(fragment.viewModel)

                //IMAGE ANALYZER
                val imageAnalyzerBuilder = ImageAnalysis.Builder()
                imageAnalyzerBuilder.mutableConfig.insertOption(ImageAnalysisConfig.OPTION_BACKPRESSURE_STRATEGY, 0)
                val imageAnalyzer = imageAnalyzerBuilder

                    .build()
                    .also {

                        // The analyzer is read back from the fragment, so it must be assigned
                        // above before this call; frames are delivered on the fragment's
                        // cameraExecutor.
                        it.setAnalyzer(fragment.cameraExecutor, fragment.barcodeAnalyzer)

                    }

                //SELECT CAMERA
                val cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA

                //BIND
                try {

                    //Unbind all previous use cases, can have only one set of cases in any point of time
                    cameraProvider.unbindAll()

                    // Binding to the fragment ties the camera to its lifecycle; an exception from
                    // unbinding or binding is printed and not rethrown.
                    cameraProvider.bindToLifecycle(
                        fragment, cameraSelector, preview, imageAnalyzer
                    )

                } catch (exc: Exception) {

                    exc.printStackTrace()

                }

            }

        }

    }

}
