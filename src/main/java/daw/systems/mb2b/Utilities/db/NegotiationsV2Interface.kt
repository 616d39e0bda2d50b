/*
 * Gives Room queries over three tables. Active negotiations are read from negotiation_v3_table as
 * ActiveNegotiationV3, and pending ones from negotiations_to_send as NewNegotiation. Local
 * negotiations are inserted, edited and deleted in negotiations_v2_table. Its rows are split by
 * userTransactionUUID: null ones are listed as unsent and non-null ones as awaiting. Only
 * getAllToSendNegotiationsV2 suspends, and the LiveData methods run asynchronously; every other
 * method blocks the calling thread.
 */
package daw.systems.mb2b.Utilities.db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import daw.systems.mb2b.Utilities.NewNegotiation

@Dao
interface NegotiationsV2Interface {

    /**
     * The LiveData re-emits whenever the table changes. Rows are ordered by the text of createdAt,
     * so they come out newest first only if that text sorts chronologically.
     */
    @Query("""
        select id, contractorId, orderComment, code, productId, orderId,
        creatorContractorId, orderContractorId, productUnit, productName,
        productCategory, userName, userSurname,
        createdAt, updatedAt, newResponse, userTransactionUUID
        from negotiation_v3_table where creatorContractorId = :contractorId
        order by createdAt desc"""
    )
    fun getNegotiationsV2(contractorId: Int) : LiveData<List<ActiveNegotiationV3>>

    /**
     * Both contractor columns must equal the given id. A null userName or userSurname is replaced
     * by orderContractorName; for example, with both names null and orderContractorName "X", both
     * fields read "X".
     */
    @Query("""
        select id, contractorId, orderComment, code, productId, orderId,
        creatorContractorId, orderContractorId, productUnit, productName,
        productCategory, coalesce(userName, orderContractorName) as userName,
        coalesce(userSurname, orderContractorName) as userSurname,
        createdAt, updatedAt, newResponse, userTransactionUUID
        from negotiation_v3_table where creatorContractorId = :contractorId and orderContractorId = :contractorId
        order by createdAt desc"""
    )
    fun getNegotiationsV3(contractorId: Int) : List<ActiveNegotiationV3>

    /**
     * Room's default conflict strategy aborts, so a duplicate id throws a constraint exception. On
     * success the call returns the new rowId.
     */
    @Insert
    fun insertNegotiationV2(negotiation: NegotiationsV2): Long

    @Query("UPDATE negotiations_v2_table set userTransactionUUID = :userTransactionUUID where id = :id")
    fun updateSentNegotiation(code: String, id: Int): Int

    /**
     * Returns the number of rows changed, which is 0 when no row has this id.
     */
    @Query("UPDATE negotiations_v2_table set newResponse = :newResponse where id = :id")
    fun setNewResponse(id: Int, newResponse: Boolean): Int

    @Query("UPDATE negotiations_v2_table set orderComment = :orderComment where id = :id")
    fun setOrderComment(id: Int, orderComment: String) : Int

    /**
     * Sets both columns in one statement, so no reader sees the comment changed without the flag.
     */
    @Query("UPDATE negotiations_v2_table set orderComment = :orderComment, newResponse = :newResponse where id = :id")
    fun setOrderCommentAndNewResponse(id: Int, orderComment: String, newResponse: Boolean) : Int

    /**
     * The returned ids can be passed to deleteAll to remove just this contractor's rows.
     */
    @Query("select id from negotiations_v2_table where contractorId = :contractorId")
    fun getContractorNegotiationIds(contractorId: Int) : List<Int>

    /**
     * A null userTransactionUUID marks a negotiation that has not been sent.
     */
    @Query("select id from negotiations_v2_table where userTransactionUUID is null")
    fun getUnsentNegotiationIds() : List<Int>

    /**
     * Returns only the UUIDs, not the row ids.
     */
    @Query("select userTransactionUUID from negotiations_v2_table where userTransactionUUID is not null")
    fun getAwaitingNegotiations() : List<String>

    /**
     * Returns how many of the listed ids were actually deleted.
     */
    @Query("delete from negotiations_v2_table where id in (:ids)")
    fun deleteAll(ids: List<Int>) : Int

    /**
     * A duplicate id aborts the insert with a constraint exception.
     */
    @Insert
    fun insertAll(vararg orders: NegotiationsV2)

    /**
     * Room emits an empty list rather than null when nothing matches.
     */
    @Query("select * from negotiations_to_send where contractorId = :contractorId")
    fun getAllToSendNegotiations(contractorId : Int) : LiveData<List<NewNegotiation>?>

    /**
     * Suspends instead of blocking, so it can be called from a coroutine on the main thread.
     */
    @Query("select * from negotiations_to_send where contractorId = :contractorId")
    suspend fun getAllToSendNegotiationsV2(contractorId : Int) : List<NewNegotiation>?

    @Query("select * from negotiations_to_send where contractorId = :contractorId and productId = :productId")
    fun getSingleNegotiationToSend(contractorId: Int, negotiationId: Int) : LiveData<NewNegotiation>

    /**
     * Returns 1 if the row existed and 0 otherwise.
     */
    @Query("delete from negotiations_v2_table where id = :id")
    fun deleteNegotiation(id: Int) : Int

    /**
     * Booleans are stored as integers, so 0 resets newResponse to false for every row of the
     * contractor.
     */
    @Query("update negotiations_v2_table set newResponse = 0 where contractorId = :contractorId")
    fun clearNewResponses(contractorId: Int) : Int

    @Query("""select orderCode as 'countField', id as 'negotiationId'
        from negotiations_v2_table where userTransactionUUID = :userTransactionUUID""")
    fun negotiationInteractionCount(code: String) : NegotiationIdAndCount

    /**
     * Unlike deleteNegotiation, this does not report how many rows were removed.
     */
    @Query("delete from negotiations_v2_table where contractorId = :contractorId")
    fun deleteContractorNegotiations(contractorId: Int)

    /**
     * Only productUnit and orderComment change, and passing null for orderComment clears it.
     */
    @Query("update negotiations_v2_table set orderComment = :orderComment, productUnit = :productUnit where id = :negotiationId")
    fun editNegotiationV2(negotiationId: Int, productUnit: String, orderComment: String?) : Int

    /**
     * SQLite exists yields 1 or 0, which Room maps to true or false.
     */
    @Query("select exists(select 1 from negotiations_v2_table where id = :id)")
    fun negotiationIdExists(id: Int) : Boolean
}
