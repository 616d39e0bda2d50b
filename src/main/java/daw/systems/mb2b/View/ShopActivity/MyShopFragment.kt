/*
 * Shows the selected contractor's shop details and then its account balance. onCreateView sends
 * the user back to LoggedInActivity when no contractor is selected. Otherwise it loads the
 * contractor from the repository, fills the text views and only then starts the retried balance
 * request. BalanceResponseHandler or BalanceErrorHandler handles the outcome, and both reach the
 * views through the public binding. The binding lives from onCreateView to onDestroyView, but the
 * request's disposable is cleared only in onDestroy, so a late response can find the binding null.
 */
package daw.systems.mb2b.View.ShopActivity

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import daw.systems.mb2b.R
import daw.systems.mb2b.Utilities.DataHolder
import daw.systems.mb2b.Utilities.observeOnce
import daw.systems.mb2b.View.LoggedInActivity.LoggedInActivity
import daw.systems.mb2b.ViewModel.ShopActivity.ShopActivityViewModel
import daw.systems.mb2b.databinding.FragmentMyShopBinding
import io.reactivex.disposables.CompositeDisposable

/**
 * Fragment showing the current contractor's shop details and account balance.
 */
class MyShopFragment : Fragment(), View.OnClickListener {
    /**
     * Binding to fragment layout xml file.
     */
    var binding: FragmentMyShopBinding? = null

    /**
     * Provides the contractor data shown by this fragment.
     */
    private val shopViewModel: ShopActivityViewModel by viewModels()

    /**
     * Holds disposables to unregister when closing.
     */
    private val disposables = CompositeDisposable()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentMyShopBinding.inflate(inflater, container, false)

        // A negative contractor id is treated as no selection; the host activity is finished and
        // LoggedInActivity started instead.
        if (DataHolder.currentContractorId < 0) {
            activity?.finish()
            startActivity(Intent(context, LoggedInActivity::class.java))
        } else {
            // The lookup result is passed the view lifecycle owner, so delivery is tied to the
            // fragment's view rather than the fragment itself.
            shopViewModel.contractorRepository.findById(DataHolder.currentContractorId)
                .observeOnce(
                    viewLifecycleOwner, {
                        binding?.apply {
                            shopNameText.text = it.companyName
                            // The address is built as postcode, city and first line, then any
                            // non-empty second and third lines are appended, e.g. "12-345 Town,
                            // Main 1" becomes "12-345 Town, Main 1, Flat 2".
                            addressText.text =
                                "${it.address?.postCode} ${it.address?.city}, ${it.address?.firstLine}"
                            if (!it.address?.secondLine.isNullOrEmpty()) {
                                addressText.text = "${addressText.text}, ${it.address?.secondLine}"
                            }
                            if (!it.address?.thirdLine.isNullOrEmpty()) {
                                addressText.text = "${addressText.text}, ${it.address?.thirdLine}"
                            }
                            emailText.text = it.email
                            uicText.text = it.uic
                            vatText.text = it.vat
                            fileRegisterNumberText.text = it.fileRegisterNumber
                        }
                        // Balance loading starts only after contractor data arrives, and its
                        // disposable is kept so onDestroy can stop it.
                        disposables.add(
                            shopViewModel.getUserBalance(
                                DataHolder.currentContractorId
                            ).startWithRetries(context, BalanceResponseHandler(this),
                                BalanceErrorHandler(this))
                        )
                    }
                )
        }
        // The button listener is set in both branches, including after navigating away.
        binding!!.button.setOnClickListener(this)
        return binding!!.root
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here releases the destroyed view hierarchy; later callbacks must
        // tolerate it being null.
        binding = null
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.button -> {
                activity?.finish()
                startActivity(Intent(context, LoggedInActivity::class.java))
            }
        }
    }

    companion object {
        const val initialIndex = 0
    }
}
