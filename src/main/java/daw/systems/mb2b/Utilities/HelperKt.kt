/*
 * Top-level helpers shared across the app: date and money formatting, decimal rounding, snackbars,
 * dialogs, fragment transactions, keyboard hiding, string clean-up, error-body parsing and a
 * streamed file download. Most functions are independent one-step conversions that keep no state
 * between calls. The largest piece is the download flow, which writes a response body to a new
 * file while emitting progress, then either keeps that file or deletes it based on the byte count
 * and any failure. Several UI helpers expect particular layouts or threads, as noted at each one.
 */
@file:JvmName("HelperKt")

package daw.systems.mb2b.Utilities

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.documentfile.provider.DocumentFile
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.viewbinding.ViewBindings
import com.anggrayudi.storage.file.CreateMode
import com.anggrayudi.storage.file.makeFile
import com.anggrayudi.storage.file.openOutputStream
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import daw.systems.mb2b.R
import java.io.File
import java.io.FileOutputStream
import java.math.BigDecimal
import java.math.RoundingMode
import java.net.SocketException
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import okhttp3.ResponseBody
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat

/**
 * A new SimpleDateFormat is built on each call, using the device's default time zone and locale,
 * and the trailing Z is quoted literal text.
 */
fun toZuluString(millis: Long): String {
    val pattern = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
    return SimpleDateFormat(pattern).format(Date(millis))
}

/**
 * Joda parses the string as ISO-8601 and throws IllegalArgumentException on anything else; the
 * result keeps only minutes, in the default time zone.
 */
fun formatToDate(string: String): String {
    return DateTime(string)
        .toString(DateTimeFormat.forPattern("yyyy-MM-dd HH:mm"))
}

/**
 * The default view is looked up only when the caller omits it, so the activity's layout must
 * contain footer_layout.
 */
fun Activity.showSnack(
    text: String,
    view: View = findViewById(R.id.footer_layout),
    gravity: Int = Gravity.BOTTOM
) {
    val snackbar: Snackbar
    snackbar = Snackbar.make(view, text, Snackbar.LENGTH_SHORT)
    val snackbarLayout: View = snackbar.view
    // The cast succeeds only when Snackbar.make placed the snackbar under a CoordinatorLayout; any
    // other parent gives a ClassCastException.
    val params = snackbarLayout.layoutParams as CoordinatorLayout.LayoutParams
    params.gravity = gravity
    snackbarLayout.layoutParams = params
    if (!snackbar.isShown) {
        snackbar.show()
    }
}

/**
 * Going through toString rounds the decimal text rather than the binary value, so 1.1 stays 1.1;
 * CEILING rounds toward positive infinity, so 2.341 gives 2.35 and -2.341 gives -2.34.
 */
fun Double.ceil(scale: Int = 2): Double {
    return BigDecimal(this.toString())
        .setScale(scale, RoundingMode.CEILING)
        .toDouble()
}

// The JVM names keep clear of the extension forms, which have the same parameters.
@JvmName("ceilValue")
fun ceil(value: Double, scale: Int = 2): Double = value.ceil(scale)

@JvmName("floorValue")
fun floor(value: Double, scale: Int = 2): Double = value.floor(scale)

/**
 * FLOOR rounds toward negative infinity, so 2.349 gives 2.34 and -2.341 gives -2.35.
 */
fun Double.floor(scale: Int = 2): Double {
    return BigDecimal(this.toString())
        .setScale(scale, RoundingMode.FLOOR)
        .toDouble()
}

fun String.formatDateWithHours(): String {
    return DateTime(this)
        .toString(DateTimeFormat.forPattern("yyyy-MM-dd HH:mm"))
}

/**
 * The date is copied before formatting, giving day.month.year with dots, while formatDateForApi
 * below gives year-month-day with dashes.
 */
fun DateTime.formatDate(): String {
    return DateTime(this)
        .toString(DateTimeFormat.forPattern("dd.MM.yyyy"))
}

fun String.formatDate(): String {
    return DateTime(this)
        .toString(DateTimeFormat.forPattern("yyyy-MM-dd"))
}

fun DateTime.formatDateForApi(): String {
    return DateTime(this)
        .toString(DateTimeFormat.forPattern("yyyy-MM-dd"))
}

/**
 * Uses Polish grouping and a decimal comma with at most three fraction digits, and adds no space
 * before the suffix, so 2.5 gives "2,5zł".
 */
fun Double.formatAsPlnString(): String {
    return NumberFormat.getNumberInstance(Locale("pl", "PL")).format(this) + "zł"
}

/**
 * Multiplies by the display density, so 16 dp at density 2.0 gives 32 px.
 */
fun convertToPX(length: Float, context: Context): Float {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, length, context.getResources().getDisplayMetrics()
    )
}

/**
 * Every comma that the default-locale format produces is turned into a dot.
 */
fun BigDecimal.toPrice(): String {
    return String.format("%,.2f", this)
        .replace(",", ".")
}

/**
 * The value is narrowed to Float and then rounded up to two places, so 12.341 becomes 12.35 before
 * formatting; only the italianFormat branch turns commas into dots.
 */
fun Double.toPrice(italianFormat: Boolean = false): String {
    if (italianFormat) {
        return String.format(
            "%,.2f",
            BigDecimal(this.toFloat().toString())
                .setScale(2, RoundingMode.CEILING)
        )
            .replace(",", ".")
    } else {
        return String.format(
            "%,.2f",
            BigDecimal(this.toFloat().toString())
                .setScale(2, RoundingMode.CEILING)
        )
    }
}

/**
 * Observe a LiveData just once.
 * Stop observing when observe function
 * is called once.
 *
 * @param observer An observer
 */
fun <T> LiveData<T>.observeOnce(
    lifecycleOwner: LifecycleOwner,
    observer: Observer<in T>
) {
    // The wrapper removes itself after its first delivery, so later values are not passed on;
    // delivery still waits until the owner is at least STARTED.
    observe(lifecycleOwner, object : Observer<T> {
        override fun onChanged(value: T) {
            observer.onChanged(value)
            removeObserver(this)
        }
    })
}

/**
 * Same as [observeOnce], but registers the observer from the main thread.
 */
fun <T> LiveData<T>.observeOnceOnMainThread(
    lifecycleOwner: LifecycleOwner,
    observer: Observer<T>
) {
    // LiveData.observe throws when it is called off the main thread, so the registration is posted
    // there; it therefore happens asynchronously, after this function returns.
    Handler(Looper.getMainLooper()).post {
        observe(lifecycleOwner, object : Observer<T> {
            override fun onChanged(value: T) {
                observer.onChanged(value)
                removeObserver(this)
            }
        })
    }
}

/**
 * Draws a horizontal line along the bottom edge, either behind or over the content.
 */
fun Modifier.bottomBorder(
    strokeWidth: Dp = 1.dp,
    color: Color = Color.Black,
    behindContent: Boolean = false
): Modifier = composed {
    // composed lets the modifier read LocalDensity, so the stroke is converted with the density of
    // the place where it is used.
    val density = LocalDensity.current
    val strokeWidthPx = try {
        with(density) { strokeWidth.toPx() }
    } catch (e: Exception) {
        e.printStackTrace()
        0f
    }
    this.then(
        if (behindContent) {
            Modifier.drawBehind {
                try {
                    val width = size.width
                    // The stroke is centred half its width above the bottom edge so that it stays
                    // inside the bounds: with height 48 px and stroke 2 px, y is 47 and the line
                    // covers 46 to 48.
                    val y = size.height - strokeWidthPx / 2
                    drawLine(
                        color = color,
                        start = Offset(0f, y),
                        end = Offset(width, y),
                        strokeWidth = strokeWidthPx
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } else {
            Modifier.drawWithContent {
                try {
                    val width = size.width
                    val y = size.height - strokeWidthPx / 2
                    // The content is drawn first, so the line is painted over it; the drawBehind
                    // branch paints it beneath.
                    drawContent()
                    drawLine(
                        color = color,
                        start = Offset(0f, y),
                        end = Offset(width, y),
                        strokeWidth = strokeWidthPx
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    )
}

fun Fragment.buildTransition(
    activity: AppCompatActivity,
    containerId: Int,
    backStackName: String? = null,
    add: Boolean = false
): FragmentTransaction {
    // The transaction is returned without being committed, so the caller must commit it; a null
    // backStackName is allowed and adds an unnamed entry.
    val transaction = activity.supportFragmentManager.beginTransaction()
    // enter and pop enter share one animation, exit and pop exit the other
    transaction.setCustomAnimations(R.anim.abc_grow_fade_in_from_bottom, R.anim.abc_shrink_fade_out_from_bottom, R.anim.abc_grow_fade_in_from_bottom, R.anim.abc_shrink_fade_out_from_bottom)
    if (add) {
        transaction.add(containerId, this)
    } else {
        // replace removes the fragments that are currently in the container, while add stacks this
        // fragment on top of them.
        transaction.replace(containerId, this)
    }
    transaction.addToBackStack(backStackName)
    return transaction
}

fun Fragment.createSimpleLoadingDialog(message: String): AlertDialog {
    val view = layoutInflater.inflate(R.layout.simple_loading_dialog, null, false)
    // the progress bar and the message view must both be present in the layout
    var missingId = R.id.simple_loading_progress
    if (ViewBindings.findChildViewById<ProgressBar>(view, missingId) != null) {
        missingId = R.id.simple_loading_message
        val messageView = ViewBindings.findChildViewById<TextView>(view, missingId)
        if (messageView != null) {
            // The root of simple_loading_dialog must be a ConstraintLayout, or this cast throws.
            val layout = view as ConstraintLayout
            messageView.text = message
            val dialog = MaterialAlertDialogBuilder(requireContext())
                .setView(layout)
                .setCancelable(false)
                .create()
            dialog.window?.setGravity(Gravity.BOTTOM)
            return dialog
        }
    }
    val resourceName = view.resources.getResourceName(missingId)
    throw NullPointerException("Missing required view with ID: " + resourceName)
}

/**
 * Writes the body into an app-private file, or into a new document under [filePath] when it is given,
 * emitting the progress on the way. A failed or incomplete download is deleted.
 */
fun ResponseBody.downloadStreamedFileWithProgress(
    context: Context,
    fileName: String,
    filePath: DocumentFile? = null,
    noteId: Int? = null
): Flow<StreamedDownload> = flow {
    // Progress 0 is emitted before any file is created, so collectors see a start even if creation
    // fails.
    emit(StreamedDownload.Progress(0))

    var deleteFile = true
    val file: File?
    val documentFile: DocumentFile?
    if (filePath == null) {
        // The name joins fileName with the response's media subtype, so "report" with
        // application/pdf becomes report.pdf in the app's private files directory.
        file = File(context.getFileStreamPath("$fileName.${contentType()?.subtype}").toURI())
        documentFile = null
    } else {
        // The document name drops the last extension and adds the note id, so "invoice.pdf" with
        // noteId 7 becomes invoice_7.
        documentFile = filePath.makeFile(
            context,
            fileName.substringBeforeLast(".") + "_" + noteId,
            contentType().toString(),
            CreateMode.CREATE_NEW,
            null
        )
        file = null
    }

    try {
        if (filePath == null) {
            val inputStream = source().inputStream()
            val outputStream = file?.let { FileOutputStream(it) }
            // Closeable.use closes the stream even when the loop throws, and does nothing when the
            // stream is null.
            outputStream.use {
                val totalBytes = contentLength()
                var downloadedBytes = 0L
                while (true) {
                    // Only the filled part of the buffer is copied out and written, so a short
                    // last read adds no trailing bytes.
                    val buffer = ByteArray(8192)
                    val read = inputStream.read(buffer)
                    if (read == -1) {
                        break
                    }
                    val data = ByteArray(read)
                    buffer.copyInto(data, endIndex = read)
                    outputStream?.write(data)
                    downloadedBytes += read
                    if (totalBytes > 0) {
                        // The multiplication happens on Long values, so large files do not
                        // overflow: 8192 of 20000 bytes gives 40. Nothing is emitted when the
                        // length is 0 or unknown.
                        emit(StreamedDownload.Progress((100 * downloadedBytes / totalBytes).toInt()))
                    }
                }
                // The file is kept when exactly contentLength bytes arrived or the length is unknown;
                // any other count leaves deleteFile true and the finally block removes it.
                deleteFile = totalBytes >= 0 && downloadedBytes != totalBytes
            }
            emit(StreamedDownload.Finished(file!!))
        } else {
            val inputStream = source().inputStream()
            val outputStream = documentFile?.openOutputStream(context)
            outputStream.use {
                val totalBytes = contentLength()
                var downloadedBytes = 0L
                while (true) {
                    val buffer = ByteArray(8192)
                    val read = inputStream.read(buffer)
                    if (read == -1) {
                        break
                    }
                    val data = ByteArray(read)
                    buffer.copyInto(data, endIndex = read)
                    outputStream?.write(data)
                    downloadedBytes += read
                    if (totalBytes > 0) {
                        emit(StreamedDownload.Progress((100 * downloadedBytes / totalBytes).toInt()))
                    }
                }
                deleteFile = totalBytes >= 0 && downloadedBytes != totalBytes
            }
            emit(StreamedDownload.FinishedDF(documentFile))
        }
    } catch (e: SocketException) {
        // A dropped connection is reported as Closed instead of Error, and in both cases the
        // partial file is deleted.
        deleteFile = true
        emit(StreamedDownload.Closed("Closed"))
    } catch (e: Exception) {
        e.printStackTrace()
        deleteFile = true
        emit(StreamedDownload.Error(e.message.toString()))
    } finally {
        if (deleteFile) {
            if (filePath == null) {
                file?.delete()
            } else {
                documentFile?.delete()
            }
        }
    }
}.flowOn(Dispatchers.IO).distinctUntilChanged()

fun EditText.hideKeyboard() {
    // Passing 0 as flags hides the keyboard without extra conditions; it only works while the view
    // is attached, because a detached view has no window token.
    val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputMethodManager.hideSoftInputFromWindow(windowToken, 0)
}

fun SearchView.hideKeyboard() {
    val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputMethodManager.hideSoftInputFromWindow(windowToken, 0)
}

/**
 * Uppercases every lowercase character, not just the first, so "abc Def" gives "ABC DEF".
 */
fun String.capitalize(): String {
    var result = ""
    for (char in this) {
        result = if (char.isLowerCase()) {
            result + char.titlecase()
        } else {
            result + char
        }
    }
    return result
}

/**
 * The first character is title-cased and all others are lowercased, so "hELLO" gives "Hello"; an
 * empty string stays empty.
 */
fun String.withFirstLetterCapitalized(): String {
    var result = ""
    forEachIndexed { index, char ->
        result += if (index == 0) char.titlecase() else char.lowercase()
    }
    return result
}

fun parseError(errorBody: ResponseBody?): String {
    var message = "Wystąpił nieoczekiwany błąd"
    try {
        // string() consumes the body, so it can be read only once. Gson returns null for a null
        // body, and the resulting NullPointerException is caught below.
        val error = Gson().fromJson(errorBody?.string(), ErrorResponseV0::class.java)
        message = "Błąd: " + error.message
    } catch (e: Exception) {
        // keeps the generic message when the body can't be parsed
    }
    return message
}

/**
 * Maps the nine Polish diacritic letters, in both cases, to their base letters, so "Łódź" gives
 * "Lodz"; every other character is left unchanged.
 */
fun String.removePolishAccents(): String {
    return this
        .replace('ą', 'a').replace('Ą', 'A')
        .replace('ć', 'c').replace('Ć', 'C')
        .replace('ę', 'e').replace('Ę', 'E')
        .replace('ł', 'l').replace('Ł', 'L')
        .replace('ń', 'n').replace('Ń', 'N')
        .replace('ó', 'o').replace('Ó', 'O')
        .replace('ś', 's').replace('Ś', 'S')
        .replace('ż', 'z').replace('Ż', 'Z')
        .replace('ź', 'z').replace('Ź', 'Z')
}

fun String.removeWhitespace(): String {
    // Removes inner whitespace as well as the ends, so " a b\t" gives "ab".
    return filterNot { it.isWhitespace() }
}

fun <T : MyCloseable, R> T.use(block: (T) -> R): R {
    try {
        return block(this)
    } finally {
        // closeableClose runs even when block throws; if closing also throws, that exception
        // replaces the one from block.
        closeableClose()
    }
}

/**
 * A boolean of the settings screen, read from the default shared preferences its switches store in.
 */
fun Context.getPreferenceValue(key: String, defaultValue: Boolean): Boolean =
    androidx.preference.PreferenceManager.getDefaultSharedPreferences(this).getBoolean(key, defaultValue)
