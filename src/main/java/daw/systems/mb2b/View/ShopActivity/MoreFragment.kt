/*
 * Builds the shop's "more" menu screen, whose header shows the current contractor's name and a
 * balance summary for the contractor id held in DataHolder. The balance comes from a LiveData of
 * DownloadState objects that ShopActivityViewModel returns, and the header switches between a
 * progress indicator and four formatted amounts as that state changes. Most menu entries pass a
 * new child fragment to addFragment, which puts it in the fcShop container, while the map entry
 * starts MapsActivity. A nonzero negotiationUpdatedId argument opens the negotiations list at
 * once.
 */
package daw.systems.mb2b.View.ShopActivity

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.viewModels
import com.google.android.material.snackbar.Snackbar
import daw.systems.mb2b.R
import daw.systems.mb2b.Utilities.DataHolder
import daw.systems.mb2b.Utilities.DownloadState
import daw.systems.mb2b.Utilities.observeOnce
import daw.systems.mb2b.ViewModel.ShopActivity.ShopActivityViewModel
import daw.systems.mb2b.databinding.FragmentMoreBinding
import io.reactivex.disposables.CompositeDisposable
import java.math.RoundingMode

class MoreFragment : Fragment() {

    private lateinit var binding: FragmentMoreBinding

    private val shopViewModel: ShopActivityViewModel by viewModels()
    private val disposables = CompositeDisposable()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)

        binding = FragmentMoreBinding.inflate(inflater, container, false)

        // The mobile cash entry is only made visible when DataHolder.isPH() is true; otherwise it
        // keeps the visibility set by the layout.
        if (DataHolder.isPH()) binding.menuMobileCash.visibility = View.VISIBLE

        // observeOnce reads the contractor a single time; a null contractor leaves the name text
        // null.
        shopViewModel.contractorRepository.findById(DataHolder.currentContractorId)
            .observeOnce(viewLifecycleOwner) { contractor ->
                binding.header.contractorName.text = contractor?.name
            }

        val balanceLiveData = shopViewModel.downloadBalanceSummary(DataHolder.currentContractorId)

        // Started shows the spinner, and Success and Error both hide it and reveal the four value
        // fields; any other state changes nothing.
        balanceLiveData.observe(viewLifecycleOwner) {
            if (it is DownloadState.Started) {
                binding.header.progressIndicator.visibility = View.VISIBLE
            }

            else if (it is DownloadState.Success) {
                binding.header.apply {
                    progressIndicator.visibility = View.GONE
                    limitValue.visibility = View.VISIBLE
                    freeLoanValue.visibility = View.VISIBLE
                    attachedLoanValue.visibility = View.VISIBLE
                    overdueValue.visibility = View.VISIBLE

                    // Each amount is rounded to two places with banker's rounding, so a limit of
                    // 1234.5 shows "1234.50 zł" and 2.345 shows "2.34 zł"; a null value or field
                    // makes the template print "null zł".
                    limitValue.text = "${it.value?.limit?.toBigDecimal()
                        ?.setScale(2, RoundingMode.HALF_EVEN)} zł"

                    freeLoanValue.text = "${it.value?.freeLoan?.toBigDecimal()
                        ?.setScale(2, RoundingMode.HALF_EVEN)} zł"

                    attachedLoanValue.text = "${it.value?.attachedLoan?.toBigDecimal()
                        ?.setScale(2, RoundingMode.HALF_EVEN)} zł"

                    overdueValue.text = "${it.value?.overdue?.toBigDecimal()
                        ?.setScale(2, RoundingMode.HALF_EVEN)} zł"
                }
            }
            else if (it is DownloadState.Error) {
                binding.header.apply {
                    progressIndicator.visibility = View.GONE
                    limitValue.visibility = View.VISIBLE
                    freeLoanValue.visibility = View.VISIBLE
                    attachedLoanValue.visibility = View.VISIBLE
                    overdueValue.visibility = View.VISIBLE
                }
                // The observer is bound to viewLifecycleOwner, so it only runs while the view
                // exists and requireView has a view to return.
                Snackbar.make(this.requireView(), it.message, Snackbar.LENGTH_SHORT).show()
            }
        }

        binding.menuNegotiations.setOnClickListener {
            addFragment(NegotiationsFragment())
        }

        binding.menuReviewSearch.setOnClickListener {
            addFragment(ReviewSearchFragment())
        }

        binding.menuContractorReviews.setOnClickListener {
            addFragment(ReviewSinglePresenterFragment().apply {
                // The reviews screen gets the current contractor's id and name as arguments under
                // the keys "contractorId" and "contractorName".
                arguments = Bundle().also { bundle ->
                    DataHolder.currentContractorId.also { contractorId ->
                        bundle.putInt("contractorId", contractorId)
                    }
                    DataHolder.currentContractorName.also { name ->
                        bundle.putString("contractorName", name)
                    }
                }
            })
        }

        binding.menuFilters.setOnClickListener {
            addFragment(CurrentFiltersFragment())
        }

        binding.menuMobileCash.setOnClickListener {
            addFragment(PHNegotiationsFragment())
        }

        binding.menuItemSearch.setOnClickListener {
            addFragment(ItemSearchFragment())
        }

        binding.menuNoticeMap.setOnClickListener {
            addFragment(NoticeMapFragment())
        }

        binding.menuNewNotice.setOnClickListener {
            // The current contractor's email is passed to the new notice screen under the key
            // "providerNoticeMail".
            DataHolder.currentContractorEmail.also {
                addFragment(NewNoticeFragment().apply {
                    arguments = Bundle().also { bundle ->
                        bundle.putString("providerNoticeMail", it)
                    }
                })
            }
        }

        binding.menuNoticeSearch.setOnClickListener {
            addFragment(NoticeSearchFragment())
        }

        binding.menuMap.setOnClickListener {
            // The enabledUI extra is set to false for the map screen started from this menu.
            val intent = Intent(it.context, MapsActivity::class.java)
                .apply { putExtra("enabledUI", false) }
            it.context.startActivity(intent)
        }

        // Opens the negotiations list directly when started for an updated negotiation
        val negotiationUpdatedId = arguments?.getInt("negotiationUpdatedId") ?: return binding.root
        if (negotiationUpdatedId != 0) {
            addFragment(NegotiationsFragment().apply {
                arguments = Bundle().apply {
                    putInt("negotiationUpdatedId", negotiationUpdatedId)
                }
            })
            // Clearing the arguments removes the id, so a recreated fragment reads 0 and does not
            // open the negotiations list again.
            arguments?.clear()
        }

        return binding.root
    }

    override fun onDestroyView() {
        disposables.clear()
        super.onDestroyView()
    }

    /**
     * Replaces whatever is in fcShop through childFragmentManager and adds a back stack entry, so
     * Back returns to the earlier child. A newly built fragment has a null tag, so both the
     * replace tag and the back stack name are null here.
     */
    fun addFragment(fragment: Fragment) {
        val transaction = childFragmentManager.beginTransaction()
        transaction.replace(R.id.fcShop, fragment, fragment.tag)
        transaction.addToBackStack(fragment.tag)
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
        transaction.commit()
    }
}
