/*
 * Room DAO over the Negotiations table that also joins it with ActiveNegotiation to produce
 * ActiveNegotiationV2 rows. Reads come either as LiveData, which re-emits when the tables change,
 * or as blocking lists. Several list queries rank result 1 (PENDING's value) first, then 0
 * (AWAITING), then everything else. Writes update single rows by id, and deletions target one id
 * or one contractor, or prune decided rows outside a list of ids to keep.
 */
package daw.systems.mb2b.Utilities.db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

@Dao
interface NegotiationsInterface {

    @Insert
    fun insertNegotiation(negotiation: Negotiations): Long

    @Query("""
        SELECT *
        FROM Negotiations
    """
    )
    fun getAll(): LiveData<List<Negotiations>>

    /**
     * The LEFT JOIN keeps every ActiveNegotiation row of the contractor even when Negotiations has
     * no row with the same id. In that case every nm column (orderId, negotiationQuantity,
     * negotiationResult, confirmedAt, userName, userSurname) comes back NULL. The contractor
     * filter applies to the ActiveNegotiation side only.
     */
    @Query("""
        SELECT n.id
        , n.product_id as productId
        , n.absolute_offer as requestAbsoluteOffer
        , n.contractor_id as contractorId
        , n.quantity as quantity
        , n.delivery_price as requestDeliveryPrice
        , n.delivery_from_date as deliveryFromDate
        , n.delivery_to_date as deliveryToDate
        , n.product_name as productName
        , n.order_code as orderCode
        , n.measure_name as measureName
        , n.is_sent as isSent
        , n.is_sent_v2 as isSentV2
        , n.created_at as createdAt
        , n.updated_at as updatedAt
        , n.negotiation_type as negotiationType
        , n.negotiation_status as negotiationStatus
        , nm.order_id as orderId
        , nm.quantity as negotiationQuantity
        , nm.negotiation_result as negotiationResult
        , nm.confirmed_at as confirmedAt
        , nm.user_name as userName
        , nm.user_surname as userSurname
        , n.photos
        FROM ActiveNegotiation n
        LEFT JOIN Negotiations nm on n.id = nm.id
        WHERE n.contractor_id = :contractorId
    """
    )
    fun getNegotiations(contractorId: Int): LiveData<List<ActiveNegotiationV2>>

    /**
     * Same join and filter as getNegotiations, but it runs once on the calling thread and returns
     * a plain list.
     */
    @Query("""
        SELECT n.id
        , n.product_id as productId
        , n.absolute_offer as requestAbsoluteOffer
        , n.contractor_id as contractorId
        , n.quantity as quantity
        , n.delivery_price as requestDeliveryPrice
        , n.delivery_from_date as deliveryFromDate
        , n.delivery_to_date as deliveryToDate
        , n.product_name as productName
        , n.order_code as orderCode
        , n.measure_name as measureName
        , n.is_sent as isSent
        , n.is_sent_v2 as isSentV2
        , n.created_at as createdAt
        , n.updated_at as updatedAt
        , n.negotiation_type as negotiationType
        , n.negotiation_status as negotiationStatus
        , nm.order_id as orderId
        , nm.quantity as negotiationQuantity
        , nm.negotiation_result as negotiationResult
        , nm.confirmed_at as confirmedAt
        , nm.user_name as userName
        , nm.user_surname as userSurname
        , n.photos
        FROM ActiveNegotiation n
        LEFT JOIN Negotiations nm on n.id = nm.id
        WHERE n.contractor_id = :contractorId
    """
    )
    fun getAllNegotiations(contractorId: Int): List<ActiveNegotiationV2>

    /**
     * The CASE turns result 1 into rank 0, result 0 into rank 1, and anything else into rank 2.
     * Rows with results 3, 1 and 0 therefore come back as 1, 0, 3, with no defined order among
     * rows of equal rank.
     */
    @Query("""
        SELECT *
        FROM Negotiations
        WHERE contractor_id = :contractorId
        ORDER BY
        CASE negotiation_result
            WHEN 1 THEN 0
            WHEN 0 THEN 1
            ELSE 2
        END
    """
    )
    fun getNegotiationsMaintenance(contractorId: Int): List<ActiveNegotiationV2>

    @Query("""
        SELECT *
        FROM Negotiations
        ORDER BY
        CASE negotiation_result
            WHEN 1 THEN 0
            WHEN 0 THEN 1
            ELSE 2
        END
    """
    )
    fun getNegotiationsMaintenanceAllContractors(): List<ActiveNegotiationV2>

    @Query("""
        SELECT *
        FROM Negotiations
        WHERE id = :negotiationId
        ORDER BY
        CASE negotiation_result
            WHEN 1 THEN 0
            WHEN 0 THEN 1
            ELSE 2
        END
    """
    )
    fun getSingleNegotiation(negotiationId: Int): List<ActiveNegotiationV2>

    /**
     * Looks up by negotiation_request_id, not by id; if several rows share that request id, LIMIT
     * 1 returns one of them, and no ordering decides which.
     */
    @Query("SELECT id FROM Negotiations WHERE negotiation_request_id = :negotiationId LIMIT 1")
    fun getNegotiationId(negotiationId: Int): Int

    @Query("SELECT id FROM Negotiations WHERE negotiation_result = 1")
    fun getIdWhenNegotiationsResultsArePending(): List<Int>

    @Query("UPDATE Negotiations SET negotiation_request_id = :requestId, code = :code WHERE id = :id")
    fun setNegotiationRequestId(id: Int, requestId: Int, code: String): Int

    /**
     * Overwrites every listed column at once, so passing null for a nullable parameter stores NULL
     * rather than keeping the old value.
     */
    @Query("""
        UPDATE Negotiations
        SET order_id = :orderId
        , quantity = :quantity
        , negotiation_result = :negotiationResult
        , comment = :comment
        , updated_at = :updatedAt
        , code = :code
        , user_id = :userId
        , user_name = :userName
        , user_surname = :userSurname
        WHERE id = :negotiationId
    """
    )
    fun updateNegotiationMaintenance(
        negotiationId: Int,
        orderId: Long?,
        quantity: Int,
        negotiationResult: NegotiationResult,
        comment: String?,
        updatedAt: String,
        code: String?,
        userId: Int?,
        userName: String?,
        userSurname: String?
    )

    @Query("UPDATE Negotiations SET comment = :comment WHERE id = :id")
    fun updateNegotiation(id: Int, comment: String?): Int

    /**
     * The id comes last in the parameter list even though it drives the WHERE clause, so callers
     * must keep the argument order straight.
     */
    @Query("UPDATE Negotiations SET negotiation_result = :negotiationResult, updated_at = :updatedAt, order_id = :orderId WHERE id = :id")
    fun updateNegotiationResult(negotiationResult: NegotiationResult, updatedAt: String, orderId: Long?, id: Int)

    /**
     * Only results 2 and 3 pass the filter, and both map to rank 2, so the ORDER BY leaves the
     * rows in no defined order.
     */
    @Query("""
        SELECT *
        FROM Negotiations
        WHERE (negotiation_result = 2
        OR negotiation_result = 3)
        AND contractor_id = :contractorId
        ORDER BY
        CASE negotiation_result
            WHEN 1 THEN 0
            WHEN 0 THEN 1
            ELSE 2
        END
    """
    )
    fun getDecidedNegotiations(contractorId: Int): List<NegotiationMaintenance>

    @Query("""
        SELECT *
        FROM Negotiations
        WHERE negotiation_result = 2
        OR negotiation_result = 3
        ORDER BY
        CASE negotiation_result
            WHEN 1 THEN 0
            WHEN 0 THEN 1
            ELSE 2
        END
    """
    )
    fun getDecidedNegotiationsForAllContractors(): List<NegotiationMaintenance>

    @Query("""
        DELETE FROM Negotiations
        WHERE id = :negotiationId
    """
    )
    fun deleteOldNegotiation(negotiationId: Int): Int

    /**
     * Deletes only decided rows (result above 1, which means ACCEPTED or REJECTED) whose id is
     * absent from ids, and returns how many were removed. Pending and awaiting rows survive even
     * when unlisted, and an empty list deletes every decided row.
     */
    @Query("""
        DELETE FROM Negotiations
        WHERE id NOT IN (:ids)
        AND negotiation_result > 1
    """
    )
    fun deleteOldNegotiations(ids: List<Int>): Int

    /**
     * Clears every negotiation of the contractor regardless of its result, and returns no count.
     */
    @Query("""
        DELETE FROM Negotiations
        WHERE contractor_id = :contractorId
    """
    )
    fun deleteAllContractorNegotiations(contractorId: Int)


    @Query("""
        DELETE FROM Negotiations
        WHERE id = :id
    """
    )
    fun deleteNegotiation(id: Int): Int
}
