/*
 * Plain data holder for one negotiation, joining its result, comments, quantity and prices with
 * product, tax and user details; unlike AppConfig it carries no Room annotations.
 */
package daw.systems.mb2b.Utilities.db

import daw.systems.mb2b.Utilities.ProposalsEnum

/**
 * The var fields, such as quantity and negotiated price, can change after construction, while the
 * val fields cannot.
 */
data class ActiveNegotiationV3(
		var negotiationId: Int,
		var negotiationResult: ProposalsEnum,
		var orderComment: String?,
		var negotiationComment: String?,
		val createdAt: String,
		val updatedAt: String,
		var code: String?,
		val orderId: Long?,
		var productQuantity: Double,
		val originalPrice: Double,
		var negotiationPrice: Double,
		var unit: String,
		val productName: String,
		val productId: Int,
		val tax: String,
		val userName: String?,
		val userSurname: String?,
		val userTransactionUUID: String?,
		var conversionValue: Double?
)
