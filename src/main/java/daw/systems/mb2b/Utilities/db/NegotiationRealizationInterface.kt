/*
 * Room DAO for negotiation proposal rows, covering inserts, reads per negotiation (either once or
 * as LiveData), bulk type updates, and deletions that keep only a given set of ids.
 */
package daw.systems.mb2b.Utilities.db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import daw.systems.mb2b.Utilities.ProposalsEnum

@Dao
interface NegotiationRealizationInterface {

    @Insert
    fun insertAll(vararg users: NegotiationRealization)

    @Insert
    fun insertInitialRealization(negotiationRealization: NegotiationRealization)

    @Query("""
        SELECT *
        FROM NegotiationRealization
    """)
    fun getAll(): List<NegotiationRealization>

    @Query("""
        SELECT *
        FROM NegotiationRealization
        WHERE negotiation_id = :negotiationId
    """
    )
    /**
     * Blocking one-shot read that returns a plain list, unlike getAllForId, whose observable
     * re-emits whenever the table changes.
     */
    fun getAllForIdV2(negotiationId: Int): List<NegotiationRealization>

    @Query("""
        SELECT *
        FROM NegotiationRealization
        WHERE negotiation_id = :negotiationId
    """
    )
    fun getAllForId(negotiationId: Int): LiveData<List<NegotiationRealization>>

    @Query("""
        DELETE FROM NegotiationRealization
        WHERE negotiation_id = :negotiationId
    """
    )
    fun deleteNegotiation(negotiationId: Int)

    /**
     * Removes rows of type 4 whose id is missing from ids, so the list names the rows to keep; an
     * empty list removes every type 4 row.
     */
    @Query("""
        DELETE FROM NegotiationRealization
        WHERE id NOT IN (:ids)
        AND type = 4
    """
    )
    fun deleteAllContractorRealization(ids: List<Int>): Int


    /**
     * Sets the same type on every row of the negotiation, not only on the newest proposal.
     */
    @Query("""
        UPDATE NegotiationRealization
        SET type = :type
        WHERE negotiation_id = :negotiationId
    """
    )
    fun updateSentNegotiationRealization(negotiationId: Int, type: ProposalsEnum)

    @Query("""
        UPDATE NegotiationRealization
        SET quantity = :quantity
        , price = :price
        , comment = :comment
        WHERE id = :id
    """
    )
    fun editNegotiationRealization(negotiationId: Int, quantity: Double, price: Double, comment: String?): Int

    /**
     * Keeps only the rows whose id is in ids, whatever their type, and returns how many rows were
     * removed.
     */
    @Query("""
        DELETE FROM NegotiationRealization
        WHERE id NOT IN (:ids)
    """
    )
    fun deleteAll(ids: List<Int>): Int

    @Query("""
        DELETE FROM NegotiationRealization
        WHERE id = :id
    """
    )
    fun deleteById(id: Int): Int
}
