/*
 * Loads one brochure's promotion record, its clickable product regions and its rendered PDF pages,
 * then turns a tapped region's product codes into a single-product or multi-product cart dialog.
 * Two coroutines started in init run in parallel on the IO dispatcher: one reads the promotion and
 * the JSON metadata into rectanglesFlow, the other renders each PDF page into bitmapsFlow.
 * Failures in either are only printed and shown in the snackbar. Dialog flags, the selected id and
 * cartProducts are Compose state, set from openCartDialog.
 */
package daw.systems.mb2b.jetpack.shop.promotions.viewmodels

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.RectF
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.toMutableStateList
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import daw.systems.mb2b.Utilities.BrochureJson
import daw.systems.mb2b.Utilities.db.AppDatabase
import daw.systems.mb2b.jetpack.core.models.CustomException
import daw.systems.mb2b.jetpack.core.utilities.PreferencesManager
import daw.systems.mb2b.jetpack.core.utilities.createPromotionShowItem
import daw.systems.mb2b.jetpack.core.utilities.showMessage
import daw.systems.mb2b.jetpack.shop.promotions.models.BrochureRectangleMetadata
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class BrochureViewModel(
	private val application: Application,
	private val database: AppDatabase,
	private val brochureId: Int,
	private val preferences: PreferencesManager
) : ViewModel() {

	//===========================================
	// Metadata for rectangles and product codes
	//===========================================
	private lateinit var rawMetadata: BrochureJson

	//==============================
	// Brochure Flows & UI Controls
	//==============================
	private val mutablePromotionFlow = MutableStateFlow(createPromotionShowItem(id = -1L))
	val promotionFlow = mutablePromotionFlow.asStateFlow()

	/**
	 * The flow keeps one list object and pages are added to it in place, so the UI sees new pages
	 * through the snapshot list rather than through a new flow value.
	 */
	private val mutableBitmapsFlow = MutableStateFlow(mutableStateListOf<Bitmap>())
	val bitmapsFlow = mutableBitmapsFlow.asStateFlow()

	/**
	 * One inner list per metadata page, in metadata page order.
	 */
	private val mutableRectanglesFlow =
		MutableStateFlow(mutableStateListOf<List<BrochureRectangleMetadata>>())
	val rectanglesFlow = mutableRectanglesFlow.asStateFlow()

	//=====================================
	// Snackbar & Dialogs triggers controls
	//=====================================
	val snackbarHostState = SnackbarHostState()

	val isSingleProductDialogOpen = mutableStateOf(false)
	val selectedProductId = mutableStateOf<Int?>(null)
	val isLoading = mutableStateOf(false)

	val isMultiProductDialogOpen = mutableStateOf(false)
	/**
	 * Replaced as a whole by openCartDialog; holds null for each code with no local product.
	 */
	var cartProducts = mutableStateListOf<Int?>()

	init {
		// Get brochure metadata info
		viewModelScope.launch(Dispatchers.IO) {
			try {
				// A missing promotion throws here, so the metadata is never read and no rectangles
				// are built.
				mutablePromotionFlow.value =
					database.brochuresInterface().getBrochurePromotion(brochureId)
						?: throw Exception()
				val metadata = database.brochuresInterface().getMetadataV2(brochureId)
				// rawMetadata must be assigned before buildPageRectangles, which reads it.
				rawMetadata = Gson().fromJson(metadata, BrochureJson::class.java)
				buildPageRectangles()
			} catch (e: Exception) {
				e.printStackTrace()
				showMessage(snackbarHostState, "Błąd ładowania metadanych gazetki")
			}
		}
		// Render bitmaps for pages
		viewModelScope.launch(Dispatchers.IO) {
			try {
				val filename = database.brochuresInterface().getName(brochureId)
				val pdfFile = File(application.filesDir, "$filename.pdf")
				val pfd = ParcelFileDescriptor.open(pdfFile, ParcelFileDescriptor.MODE_READ_ONLY)
				// The nested finally blocks close the page, then the renderer, then the
				// descriptor, even when rendering fails.
				try {
					val renderer = PdfRenderer(pfd)
					try {
						for (i in 0 until renderer.pageCount) {
							val page = renderer.openPage(i)
							try {
								val bitmap = Bitmap.createBitmap(
									scaleToQuality(page.width),
									scaleToQuality(page.height),
									Bitmap.Config.ARGB_8888
								)
								val canvas = Canvas(bitmap)
								canvas.drawColor(Color.WHITE)
								canvas.drawBitmap(bitmap, 0f, 0f, null)
								page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
								// Pages are appended in PDF order, so list index equals page
								// index.
								mutableBitmapsFlow.value.add(bitmap)
							} finally {
								page.close()
							}
						}
					} finally {
						renderer.close()
					}
				} finally {
					pfd.close()
				}
			} catch (e: Exception) {
				e.printStackTrace()
				showMessage(snackbarHostState, "Błąd ładowania stron gazetki")
			}
		}
	}

	// Build rectangles for each page
	private fun buildPageRectangles() {
		// Each group's right and bottom edges are its left plus width and its top plus height,
		// e.g. left 10 and width 30 give right 40.
		mutableRectanglesFlow.value = rawMetadata.map { page ->
			page.map { group ->
				BrochureRectangleMetadata(
					bounds = RectF(
						group.group.left.toFloat(),
						group.group.top.toFloat(),
						(group.group.left + group.group.width).toFloat(),
						(group.group.top + group.group.height).toFloat()
					),
					productCodes = group.ids.map { it.str }
				)
			}
		}.toMutableStateList()
	}

	// Open dialog with products to add to cart
	fun openCartDialog(productCodes: List<String>) {
		// An empty code list returns before the loading flag is set.
		if (productCodes.isEmpty()) {
			return
		}
		setLoading(true)
		viewModelScope.launch(Dispatchers.IO) {
			// The pause comes before the lookups, while the loading flag is already on.
			delay(150)
			try {
				if (productCodes.size == 1) {
					val id = database.productsInterface().getIdByCode(productCodes.first())
							 ?: throw CustomException("Brak wybranego produktu w bazie danych aplikacji")
					selectedProductId.value = id
					isSingleProductDialogOpen.value = true
				} else {
					// Codes with no local product stay as null entries; an error is raised only
					// when every code is missing.
					val localIds = productCodes.map { code ->
						database.productsInterface().getIdByCode(code)
					}
					if (localIds.all { it == null }) {
						throw CustomException("Brak wybranych produktów w bazie danych aplikacji")
					} else {
						cartProducts = localIds.toMutableStateList()
						isMultiProductDialogOpen.value = true
					}
				}
			} catch (e: CustomException) {
				// Only the failure paths clear the loading flag here.
				setLoading(false)
				e.printStackTrace()
				showMessage(snackbarHostState, e.message.orEmpty())
			} catch (e: Exception) {
				setLoading(false)
				e.printStackTrace()
				showMessage(snackbarHostState, "Błąd pobierania produktu z gazetki")
			}
		}
	}

	// Set loading state
	fun setLoading(boolean: Boolean) {
		this.isLoading.value = boolean
	}

	// Function to scale value to get required quality
	private fun scaleToQuality(value: Int): Int {
		// The stored percentage becomes a fraction; the default 50 gives 0.5.
		val quality =
			preferences.sharedPreferences.getInt("brochure_quality", 50) / 100f
		val densityDpi = application.resources.displayMetrics.densityDpi
		// PDF page sizes are in points of 1/72 inch, so this converts them to device pixels; with
		// 440 dpi, a 612-point width gives 440 * 612 / 72 = 3740, truncated by integer division,
		// and quality 0.5 then gives 1870.
		val scale = densityDpi * value / 72
		return (scale * quality).toInt()
	}
}
