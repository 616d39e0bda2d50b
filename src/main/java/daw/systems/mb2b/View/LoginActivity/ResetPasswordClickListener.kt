/*
 * Opens a bottom-anchored password reset dialog, prefilled with the email typed on the login form.
 * OK hands the dialog's binding to ResetPasswordClickListener2, and Cancel has no listener, so it
 * only closes the dialog.
 */
package daw.systems.mb2b.View.LoginActivity

import android.view.Gravity
import android.view.View
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import daw.systems.mb2b.R
import daw.systems.mb2b.databinding.ResetPasswordBinding

class ResetPasswordClickListener(private val fragment: LoginFragment) :
        View.OnClickListener {
            override fun onClick(v: View?) {
                // binding!! throws if the login fragment's view binding is gone. If the field has
                // no EditText, the safe call yields null and toString turns it into the text
                // "null".
                var currentText = fragment.binding!!.email.editText?.text.toString()

                val builderView = fragment.layoutInflater.inflate(R.layout.reset_password, null, false)

                val binding = ResetPasswordBinding.bind(builderView)

                binding.editTextTextPersonName.setText(currentText)
                binding.editTextTextPersonName.requestFocus()
                // The cursor is placed after the prefilled text, so the user can keep typing or
                // delete from the end.
                binding.editTextTextPersonName.setSelection(currentText.length)

                val builder =
                    MaterialAlertDialogBuilder(fragment.requireContext())

                builder.setPositiveButton(
                    "OK",
                    ResetPasswordClickListener2(fragment, binding)
                )
                builder.setNegativeButton(
                    "Anuluj",
                    null
                )
                builder.setView(builderView)

                // The gravity is set on the created dialog's window before show, so the dialog
                // appears at the bottom of the screen.
                builder.create().apply {
                    window?.setGravity(Gravity.BOTTOM)
                    show()
                }
            }

        }
