/*
 * Declares Room data access for brochures, covering lookups by date or contractor, per-brochure
 * metadata, name, version and promotion reads and updates, and a date-based list used for
 * deletion.
 */
package daw.systems.mb2b.Utilities.db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query

import daw.systems.mb2b.Utilities.db.promotions.PromotionShowItem

import java.time.OffsetDateTime

@Dao
interface BrochuresInterface {

    @Query("")
    fun getBrochuresV2(date:OffsetDateTime): LiveData<List<PromotionsV2WithBrochures>>

    @Query("")
    fun getBrochuresV3(date: OffsetDateTime, contractorId: Int): LiveData<List<PromotionsV2WithBrochures>>

    /**
     * Unlike the V2 and V3 variants, this returns a plain list synchronously, so callers must run
     * it off the main thread; omitting the date uses the current moment.
     */
    @Query("")
    fun getBrochuresV4(contractorId: Int, date:OffsetDateTime = OffsetDateTime.now()): List<PromotionsV2WithBrochures>

    @Query("")
    fun getBrochures(date:OffsetDateTime): LiveData<List<Promotion>>

    @Query("")
    fun hasDownloadedBrochure(id: Int): LiveData<Boolean>

    @Query("")
    fun getMetadata(id: Int): LiveData<String>

    @Query("")
    fun getMetadataV2(id: Int): String

    @Query("")
    fun getAll(): List<Brochures>

    @Query("")
    fun updateBrochureVersion(brochureId: Int, version: Int)

    /**
     * Returns null when there is no matching row or when its version column is null.
     */
    @Query("")
    fun getVersion(brochureId: Int): Int?

    @Query("")
    fun updateBrochureMetadata(brochureId: Int, metadata: String?)

    @Query("")
    fun getName(brochureId: Int): String

    @Query("")
    fun getBrochurePromotion(brochureId: Int): PromotionShowItem?

    @Query("")
    fun clearMetadata(brochureId: Int)

    @Query("")
    fun brochuresToDelete(date: OffsetDateTime):List<String>
}
