package daw.systems.mb2b.View.LoginActivity

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import daw.systems.mb2b.R
import daw.systems.mb2b.Utilities.HelperDialogs
import daw.systems.mb2b.ViewModel.LoginActivity.LoginActivityViewModel
import daw.systems.mb2b.databinding.FragmentLoginBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Login form. It starts LoggingInFragment with the typed credentials, keeps the remember-me flag
 * in the "mb2b" preferences and opens the account-request page.
 */
class LoginFragment : Fragment(), View.OnClickListener {

    var binding: FragmentLoginBinding? = null

    val viewModel by viewModel<LoginActivityViewModel>()

    /**
     * Inflates the layout and initializes the UI components.
     *
     * @param inflater The [LayoutInflater] object that can be used to inflate views.
     * @param container The parent view that this fragment's UI should attach to.
     * @param savedInstanceState If non-null, this fragment is being re-constructed
     * from a previous saved state.
     * @return The root view of the fragment.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the root layout for the login fragment.
        binding = FragmentLoginBinding.inflate(inflater, container, false)

        // Set OnClickListeners.
        binding!!.bSubmit.setOnClickListener(this)      // Login button
        binding!!.bNewAccount.setOnClickListener(this)  // New account request button
        binding!!.cbRememberMe.setOnClickListener(this) // Remember me checkbox

        val sharedPrefs = activity?.getSharedPreferences("mb2b", Context.MODE_PRIVATE)
        // The fragment is attached during onCreateView, so activity is non-null and !! only guards
        // that rule.
        val isRemember = sharedPrefs!!.getBoolean("remember_me", false)
        // Only shows the stored flag. It is written back solely from the cb_remember_me click.
        binding!!.cbRememberMe.isChecked = isRemember
        val listener = ResetPasswordClickListener(this)

        // Reset password click handling.
        binding!!.tvResetPassword.setOnClickListener(listener)

        // BadTokenException means the dialog's window is no longer valid. Catching it still lets
        // the form be returned.
        try {
            HelperDialogs.versionCheckerDialog(requireContext())
        } catch (e: WindowManager.BadTokenException) {
            e.printStackTrace()
        }
        return binding!!.root
    }

    /**
     * Cleans up resources when the fragment's view is destroyed to prevent memory leaks.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // After this, any binding!! use, for example from a late click, throws
        // NullPointerException.
        binding = null
    }

    /**
     * Prefills the email field if a value is passed in the arguments.
     *
     * @param view The root view of the fragment.
     * @param savedInstanceState If non-null, this fragment is being re-constructed
     * from a previous saved state.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Login handed back in the arguments.
        val userEmailFromSignup = arguments?.getString("returnedLogin")
        // Missing or empty "returnedLogin" leaves the field as it is.
        if (!userEmailFromSignup.isNullOrEmpty()) {
            binding!!.email.editText?.setText(userEmailFromSignup)
        }
    }

    /**
     * Handles click events for buttons and checkboxes in the fragment.
     *
     * @param view The view that was clicked.
     */
    @SuppressLint("NonConstantResourceId")
    override fun onClick(view: View) {
        when (view.id) {
            // Login button click: validate input and proceed to login.
            R.id.b_submit -> {
                val email = binding!!.email.editText?.text.toString()
                val password = binding!!.password.editText?.text.toString()

                // isNotBlank also rejects input made only of whitespace.
                if (email.isNotBlank() && password.isNotBlank()) {
                    val args = Bundle().apply {
                        putString("login", email)
                        // LoggingInFragment reads the "login" and "password" keys.
                        putString("password", password)
                    }
                    val loggingInFragment = LoggingInFragment().apply { arguments = args }
                    activity?.supportFragmentManager?.beginTransaction()?.apply {
                        // LoginActivity.onBackPressed finds this fragment by this tag.
                        replace(R.id.nav_host_fragment, loggingInFragment, "TAGLoggingInFragment")
                        addToBackStack("LoggingInFragment")
                        setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                        commit()
                    }
                } else {
                    Toast.makeText(
                        requireContext(), "Email oraz hasło nie mogą być puste.", Toast.LENGTH_SHORT
                    ).show()
                }
            }

            // New account request button: open the request page in a browser.
            R.id.b_new_account -> {
                try {
                    val url = "https://shop.example/invite/request-new-account"
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                } catch (e: ActivityNotFoundException) {
                    e.printStackTrace()
                    Toast.makeText(
                        requireContext(),
                        "Nie znaleziono żadnej przeglądarki internetowej na telefonie.",
                        Toast.LENGTH_LONG
                    ).show()
                }
            }

            // Remember me checkbox click: store the flag.
            R.id.cb_remember_me -> {
                // By the time the click listener runs, isChecked already holds the new state.
                val save: Boolean = binding!!.cbRememberMe.isChecked
                val sharedPrefs = activity?.getSharedPreferences("mb2b", Context.MODE_PRIVATE)
                val sharedPreferencesEditor = sharedPrefs?.edit()
                // apply() writes asynchronously. With no activity, nothing is saved and no error
                // is raised.
                sharedPreferencesEditor?.putBoolean("remember_me", save)?.apply()
            }
        }
    }
}
