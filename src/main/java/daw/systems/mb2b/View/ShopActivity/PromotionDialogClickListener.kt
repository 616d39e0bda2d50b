/*
 * Dialog button handler that opens the promotion brochure at index. It passes the item's id and
 * name, the whole list and the remote brochure version. Both kind branches make the same call, and
 * the pressed button is ignored.
 */
package daw.systems.mb2b.View.ShopActivity

import android.content.DialogInterface
import daw.systems.mb2b.Utilities.BrochureVersions
import daw.systems.mb2b.Utilities.db.PromotionsV2WithBrochures

class PromotionDialogClickListener( private val fragment : ShopMainScreenFragment, private val index : Int, private val sortedList : List<Any>, private val brochureVersions : BrochureVersions, private val kind : Int) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (kind) {
            0 -> {
                // The item at index must be a PromotionsV2WithBrochures, and an out-of-range index
                // throws.
                fragment.openPromotionBrochure(index, (sortedList[index] as PromotionsV2WithBrochures).id,  (sortedList[index] as PromotionsV2WithBrochures).name, sortedList, brochureVersions.remoteVersion)

            }
            else -> {
                fragment.openPromotionBrochure(index, (sortedList[index] as PromotionsV2WithBrochures).id,  (sortedList[index] as PromotionsV2WithBrochures).name, sortedList, brochureVersions.remoteVersion)
            }
        }
    }
}
