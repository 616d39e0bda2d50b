package daw.systems.mb2b.mobile_cash.View

import daw.systems.mb2b.mobile_cash.View.Adapters.ContractorDetailsDocumentsAdapter

/**
 * Passed to the documents adapter as its item check callback.
 */
class RecyclerItemCheckListener : ContractorDetailsDocumentsAdapter.OnItemCheckListener {
}
