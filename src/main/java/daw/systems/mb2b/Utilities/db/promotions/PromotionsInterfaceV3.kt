/*
 * Room data-access interface for promotions: declared queries plus one default method,
 * getPromotions, which runs inside a Room transaction. getPromotions turns a space-separated
 * search into one lookup per word and keeps only the promotion shows and items that every word
 * found.
 */
package daw.systems.mb2b.Utilities.db.promotions

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction

import daw.systems.mb2b.Utilities.DataHolder
import daw.systems.mb2b.Utilities.db.ProductPromotions
import daw.systems.mb2b.Utilities.db.ProductsWithPrices

@Dao
interface PromotionsInterfaceV3 {
    // Keeps only the promotions and items matching every word of the query.
    @Transaction
    fun getPromotions(contractorId: Int, parentId: Long?, query: String): Map<PromotionShow, List<PromotionShowItem>> {
        // Splitting on single spaces leaves blanks wherever spaces repeat, so those are dropped: "
        // tea  box " becomes [tea, box], and an all-space query counts as empty.
        val words = query.split(" ").filter { it.isNotBlank() }

        var result: Map<PromotionShow, List<PromotionShowItem>> = emptyMap()

        if (words.isEmpty()) {
            result = getContractorPromotionsByQuery(contractorId, parentId)
        } else {
            // The id list depends only on parentId, so it is fetched once and reused for every
            // word.
            val idsToSearch = getParentAndDescendantIds(parentId)
            words.forEachIndexed { index, searchQuery ->
                if (index == 0) {
                    result = getContractorPromotionsByQuery(contractorId, parentId, searchQuery, idsToSearch)
                } else {
                    val newMap = getContractorPromotionsByQuery(contractorId, parentId, searchQuery, idsToSearch)

                    val intersectedMap = mutableMapOf<PromotionShow, List<PromotionShowItem>>()
                    // Example: word one gives {A: [x, y], B: [z]} and word two gives {A: [y, w]};
                    // only A is in both, so the result is {A: [y]}. A show whose lists share
                    // nothing stays with an empty list, and intersect keeps the earlier list's
                    // order while dropping duplicates.
                    result.keys.intersect(newMap.keys).forEach { key ->
                        intersectedMap[key] = result[key]!!.intersect(newMap[key]!!.toSet()).toList()
                    }

                    result = intersectedMap
                }
            }
        }

        return result
    }


    @Query("")
    fun getParentAndDescendantIds(parentId: Long?): List<Int>

    @Query("")
    fun getContractorPromotionsByQuery(
        contractorId: Int,
        parentId: Long?,
        query: String? = null,
        parentIds: List<Int> = emptyList()
    ): Map<PromotionShow, List<PromotionShowItem>>


    @Query("")
    fun getPromotionProducts(
        promotionId: Int,
        contractorId: Int,
        limit: Int,
        offset: Int,
        promotionType: Int,
        isPh: Boolean = DataHolder.isPH,
        onlyAvailable: Boolean = false
    ): List<ProductsWithPrices>

    @Query("")
    fun getPromotionById(promotionId: Int, contractorId: Int = DataHolder.currentContractorId): PromotionShowItem?


    @Query("")
    fun getContractorKNUProducts(productId: Int, contractorId: Int = DataHolder.currentContractorId): List<ProductPromotions>

    @Query("")
    fun getContractorPromotionsForType(contractorId: Int, promotionType: Int): List<PromotionShowItem>


    @Query("")
    fun brochureDownloaded(promotionId: Int): Boolean
}
