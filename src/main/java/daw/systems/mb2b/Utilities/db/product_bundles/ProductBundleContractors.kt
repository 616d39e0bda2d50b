/*
 * Room table row tying a product bundle, through productBundleId, to a contractor and its bundle
 * status.
 */
package daw.systems.mb2b.Utilities.db.product_bundles

import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters

@Entity
@TypeConverters
data class ProductBundleContractors (
    @PrimaryKey(autoGenerate = false) val id : Long,

    val productBundleId : Long,
    val contractorId :Long,
    val status : ProductBundleEnums.BundleStatus,
)
