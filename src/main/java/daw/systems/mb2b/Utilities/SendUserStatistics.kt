/*
 * Describes one recorded user action: its type, contractor, creation time and optional target ids.
 */
package daw.systems.mb2b.Utilities

import daw.systems.mb2b.Utilities.db.ActionType

data class SendUserStatistics(
    val promotionId: Int?,
    val customPromotionId: Int?,
    val advertisementId: Int?,
    val brochureId: Int?,
    val bundleId: Int?,
    val actionType: ActionType,
    val productId: Int?,
    val contractorId: Int,
    val createdAt: String
)
