package daw.systems.mb2b.ViewModel.ShopActivity

/**
 * A product offered for negotiation, as ShopActivityViewModel.setNegotiationRequestId takes a list
 * of them; no member is read.
 */
class NegotiableProductModel
