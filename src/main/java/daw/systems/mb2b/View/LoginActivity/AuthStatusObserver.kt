/*
 * Turns one authentication result into the next step of the login flow. When a result arrives, the
 * spinner is replaced by the access-granted icon. The status flags are then tested in a fixed
 * order: wrong credentials, archived user, generic error, user role on a ph account, and finally
 * plain user role. The first three show a toast and swap a fresh LoginFragment into
 * nav_host_fragment. The last two hand control back to the owning LoggingInFragment.
 */
package daw.systems.mb2b.View.LoginActivity

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.Toast
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Observer
import daw.systems.mb2b.Model.LoginActivity.AuthenticationStatus
import daw.systems.mb2b.Model.LoginActivity.AuthenticationStatusEnum
import daw.systems.mb2b.R

/**
 * Handles the authentication result: goes back to the login screen on failure
 * or continues the login flow for an authenticated user.
 */
class AuthStatusObserver(
    private val view: View,
    private val fragment: LoggingInFragment,
    private val login: String
) : Observer<AuthenticationStatus> {
    override fun onChanged(authenticationStatus: AuthenticationStatus) {
        view.findViewById<ProgressBar>(R.id.progressBar)!!.visibility = View.GONE
        view.findViewById<ImageView>(R.id.accessGrantedView).visibility = View.VISIBLE
        val sharedPreferences = fragment.activity?.getSharedPreferences("mb2b", Context.MODE_PRIVATE)
        // status is tested with contains, so several flags can be present at once and the first
        // matching branch wins. For example, a status holding both WRONG_DATA and ERROR takes only
        // this branch.
        if (authenticationStatus.status.contains(AuthenticationStatusEnum.WRONG_DATA)) {
            Toast.makeText(
                fragment.context,
                "Zły login lub hasło.",
                Toast.LENGTH_LONG
            ).show()

            // Only this branch passes the typed login back to the new LoginFragment, under
            // returnedLogin. The archived and error branches create it without arguments.
            val bundle = Bundle()
            bundle.putString("returnedLogin", login)
            val loginFragment = LoginFragment()
            loginFragment.arguments = bundle
            // Every call in this chain is a safe call, so with no attached activity the fragment
            // replacement is skipped without an error.
            fragment.activity?.supportFragmentManager?.beginTransaction()
                ?.replace(R.id.nav_host_fragment, loginFragment, null)?.setTransition(
                    FragmentTransaction.TRANSIT_FRAGMENT_FADE
                )
                ?.commit()
        } else if (authenticationStatus.status
                .contains(AuthenticationStatusEnum.ROLE_USER_ARCHIVED)
        ) {
            Toast.makeText(
                fragment.context,
                "Ten użytkownik jest zarchiwizowany.",
                Toast.LENGTH_LONG
            ).show()
            val loginFragment = LoginFragment()
            fragment.activity?.supportFragmentManager?.beginTransaction()
                ?.replace(R.id.nav_host_fragment, loginFragment, null)?.setTransition(
                    FragmentTransaction.TRANSIT_FRAGMENT_FADE
                )
                ?.commit()
        } else if (authenticationStatus.status
                .contains(AuthenticationStatusEnum.ERROR)
        ) {
            Toast.makeText(
                fragment.context,
                "Błąd logowania: ${authenticationStatus.content}.",
                Toast.LENGTH_LONG
            ).show()
            val loginFragment = LoginFragment()
            fragment.activity?.supportFragmentManager?.beginTransaction()
                ?.replace(R.id.nav_host_fragment, loginFragment, null)?.setTransition(
                    FragmentTransaction.TRANSIT_FRAGMENT_FADE
                )
                ?.commit()
        } else if (authenticationStatus.status
                .contains(AuthenticationStatusEnum.ROLE_USER) && authenticationStatus.isPh
        ) {
            // A detached fragment gets no ph error screen; the result is dropped after the icon
            // change.
            fragment.context ?: return
            fragment.showPhLoginError()
        } else {
            // A status with none of the tested flags reaches this point. Without ROLE_USER,
            // nothing happens beyond the icon change at the top of the method.
            if (authenticationStatus.status
                    .contains(AuthenticationStatusEnum.ROLE_USER)
            ) {
                fragment.startRegularSync(view)
            }
        }
    }
}
