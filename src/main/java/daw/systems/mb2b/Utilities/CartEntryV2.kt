/*
 * A cart line record without the id or contractor of CartEntry, adding an optional packet id and a
 * packet-active flag.
 */
package daw.systems.mb2b.Utilities

import java.math.BigDecimal

import org.joda.time.DateTime

data class CartEntryV2(
    val productId: Int,
    val quantity: BigDecimal,
    val unit: String,
    val packetId: Int?,
    val isPacketActive: Boolean,
    val createdAt: DateTime?,
    val updatedAt: DateTime?
)
