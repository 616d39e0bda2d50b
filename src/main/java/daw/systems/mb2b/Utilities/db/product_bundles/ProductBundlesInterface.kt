/*
 * Reads product bundles from Room and updates related cart and threshold rows. Most lookups keep
 * only bundles linked to the contractor through BundleContractors. Defaulted contractorId
 * parameters read DataHolder.currentContractorId on each call.
 */
package daw.systems.mb2b.Utilities.db.product_bundles

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import daw.systems.mb2b.Utilities.DataHolder

@Dao
interface ProductBundlesInterface {

    @Transaction
    @Query(
        """ SELECT * FROM ProductBundles WHERE id = :bundleId"""
    )
    fun getBundleById(bundleId: Long) : ProductBundle


    @Transaction
    @Query(
        """ 
            SELECT pb.* FROM ProductBundles pb
            INNER JOIN BundleContractors bc ON pb.id = bc.bundleId
            Where bc.contractorId =:contractorId
        """
    )
    fun getContractorBundles(contractorId: Int) : List<ProductBundle>


    /**
     * A bundle matches when any of its thresholds lists one of productIds as a product or as a
     * freebie. The LEFT JOINs give one row per such pair, so GROUP BY pb.id returns each bundle
     * once. An empty productIds list matches nothing.
     */
    @Transaction
    @Query(
        """
            SELECT pb.* FROM ProductBundles pb
            INNER JOIN ProductBundleThresholds pbt ON pb.id = pbt.bundleId
            LEFT JOIN  ProductBundleThresholdsProducts pbtp ON pbt.id = pbtp.thresholdId
            LEFT JOIN ProductBundleThresholdFreebies pbf ON pbt.id = pbf.thresholdId
            WHERE (pbtp.productId IN (:productIds) OR pbf.productId IN (:productIds))
               AND EXISTS (
                   SELECT 1 FROM BundleContractors bc 
                   WHERE bc.bundleId = pb.id AND bc.contractorId = :contractorId
               )
            GROUP BY pb.id
        """
    )
    fun getBundlesByProductsIds(contractorId: Int, productIds: List<Int>) : List<ProductBundle>


    /**
     * query is compared exactly as given, so callers add % wildcards for a partial match. A null
     * description never matches, so only name and code can match that bundle.
     */
    @Transaction
    @Query(""" 
            SELECT pb.* FROM ProductBundles pb 
            INNER JOIN BundleContractors bc ON pb.id = bc.bundleId
            WHERE (pb.name LIKE :query OR pb.description LIKE :query OR pb.code LIKE :query) AND bc.contractorId = :contractorId
        """
    )
    fun searchContractorBundles(query: String, contractorId: Int): List<ProductBundle>


    @Query(
        """SELECT id FROM ProductBundles"""
    )
    fun getBundleIdsByProductId(contractorId: Int, productId:Int) : List<Long>

    @Query(
        """ SELECT * FROM BundleContractors WHERE bundleId = :bundleId AND contractorId = :contractorId"""
    )
    /**
     * Null when the bundle is not linked to the contractor.
     */
    fun getContractorInfoForBundle(bundleId: Long, contractorId: Int = DataHolder.currentContractorId) : ProductBundleContractors?


    @Transaction
    @Query(
        """ 
        SELECT * FROM ProductBundles WHERE id IN (:ids) AND id IN (
        SELECT bundleId FROM BundleContractors where contractorId = :contractorId
        ) 
        """
    )
    /**
     * Ids not linked to the contractor are dropped without error, so the result can be shorter
     * than ids.
     */
    fun getBundlesByIds(ids: List<Long>, contractorId: Int): List<ProductBundle>

    @Query("""UPDATE BundleThresholdFreebies SET status = :status WHERE thresholdFreebieId = :bundleThresholdId AND contractorId = :contractorId""")
    fun changeBundleStatus(bundleId: Long, status: Int, contractorId: Int = DataHolder.currentContractorId)

    /**
     * Detaches the contractor's BundleThresholdFreebies rows by nulling both link columns where
     * bundleThresholdId equals the argument.
     */
    @Query(""" UPDATE BundleThresholdFreebies set bundleThresholdId = null, bundleId = null WHERE contractorId = :contractorId AND bundleThresholdId = :bundleId""")
    fun clearBundleIdInCart(bundleId: Long, contractorId: Int = DataHolder.currentContractorId)

    /**
     * Returns 1 when date('now') equals dateFrom and dateTo is null, or when it falls between
     * dateFrom and dateTo inclusive. Dates compare as text, so they must be stored as YYYY-MM-DD.
     * A bundle that started yesterday with no dateTo gives 0.
     */
    @Query(""" 
        SELECT CASE WHEN pb.dateFrom == date('now') AND pb.dateTo IS NULL THEN 1 ELSE CASE WHEN date('now') BETWEEN pb.dateFrom AND pb.dateTo THEN 1 ELSE 0 END END As is_active FROM ProductBundles pb WHERE  pb.id = :bundleId AND EXISTS (
                    SELECT 1 FROM BundleContractors bc WHERE bc.bundleId = pb.id AND bc.contractorId =:contractorId )""")
    fun isBundleActive(bundleId: Long, contractorId: Int = DataHolder.currentContractorId) : Boolean

    /**
     * Rows are matched by primary key, and list items with no stored row are not inserted.
     */
    @Update
    fun updateThresholds(bundleThresholdsList: List<ProductBundleThresholds>)

}
