/*
 * Reads the email typed into the reset-password dialog when its button is clicked and passes it to
 * the login fragment's view model as a reset request.
 */
package daw.systems.mb2b.View.LoginActivity

import android.content.DialogInterface
import daw.systems.mb2b.databinding.ResetPasswordBinding

class ResetPasswordClickListener2(
    private val fragment: LoginFragment,
    private val resetPasswordView: ResetPasswordBinding
): DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        val email = resetPasswordView.editTextTextPersonName.text.toString()
        fragment.viewModel.resetPasswordSendRequest(email)
    }
}
