/*
 * Shows a non-cancelable, bottom-aligned dialog with a progress bar and a message, inflated once
 * when the object is built. The showing flag tracks its state, so repeated show calls are ignored
 * until dismiss clears it.
 */
package daw.systems.mb2b.Utilities

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import daw.systems.mb2b.R

class ProgressDialog(private val context: Context) : DialogControl {
    private val view: View = View.inflate(context, R.layout.layout_custom_progress_dialog, null)
    /**
     * Set by show and cleared by dismiss; isShowing reports this flag, not the dialog's own state.
     */
    private var showing: Boolean = false
    private val progressBar: ProgressBar = view.findViewById(R.id.progress_bar)
    private val progressMsg: TextView = view.findViewById(R.id.progress_msg)
    private val progressDialog: AlertDialog = MaterialAlertDialogBuilder(context).let {
        it.setView(view)
        it.setCancelable(false)
        it.create()
    }

    override fun dismiss() {
        showing = false
        progressDialog.dismiss()
    }

    override fun isShowing(): Boolean {
        return showing
    }

    override fun setMessage(message: String) {
        progressMsg.text = message
    }

    override fun show(message: String) {
        // A second show while visible leaves the current message unchanged; setMessage updates it
        // instead.
        if (showing) return
        progressDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        showing = true
        progressMsg.text = message
        progressDialog.window?.setGravity(Gravity.BOTTOM)
        progressDialog.show()
    }
}
