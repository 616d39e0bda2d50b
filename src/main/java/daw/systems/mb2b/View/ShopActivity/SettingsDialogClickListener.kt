/*
 * Runs the settings action picked in a dialog, chosen by the code given at construction. Code 0
 * reloads all negotiations, 1 logs out, and 2 starts a product stock sync. Any other value deletes
 * the app's cache directory with everything in it. Codes 0 and 2 cast the fragment's view model
 * value to LoggedInActivityViewModel, so a value of another type fails there.
 */
package daw.systems.mb2b.View.ShopActivity

import android.content.Context
import android.content.DialogInterface
import android.content.Intent

import com.google.android.material.snackbar.Snackbar

import daw.systems.mb2b.R
import daw.systems.mb2b.View.LoginActivity.LoginActivity
import daw.systems.mb2b.ViewModel.LoggedInActivity.LoggedInActivityViewModel

class SettingsDialogClickListener(
    private val fragment: SettingsFragment,
    private val action: Int
) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (action) {
            0 -> {
                (fragment.viewModel.value as LoggedInActivityViewModel).getAllNegotiations()
            }
            1 -> {
                // Logging out overwrites the stored "token" entry in the "mb2b" preferences and
                // opens LoginActivity. It then finishes the current activity so going back does
                // not return to it.
                fragment.activity?.getSharedPreferences("mb2b", Context.MODE_PRIVATE)
                    ?.edit()?.putString("token", "")?.apply()
                fragment.startActivity(
                    Intent(
                        fragment.requireContext(),
                        LoginActivity::class.java
                    )
                )
                fragment.activity?.finish()
            }
            2 -> {
                // The sync result is observed with SettingsObserver code 5 on the fragment's view
                // lifecycle.
                with(fragment) {
                    (viewModel.value as LoggedInActivityViewModel).syncProductStock(
                        requireContext()
                    )
                    (viewModel.value as LoggedInActivityViewModel).productStockSyncResult.observe(
                        viewLifecycleOwner,
                        SettingsObserver(5, fragment)
                    )
                    // requireView would throw once the view is gone, so the snackbar is shown only
                    // while the fragment has a view.
                    if (view != null) {
                        val snackbar = Snackbar.make(
                            requireView(),
                            "Rozpoczęto synchronizację stanów produktów",
                            Snackbar.LENGTH_SHORT
                        )
                        snackbar.setBackgroundTint(resources.getColor(R.color.orange, null))
                        snackbar.show()
                    }
                }
            }
            else -> fragment.requireContext().cacheDir.deleteRecursively()
        }
    }
}
