/*
 * Declares three status values, marked @Parcelize so they can be placed in Android Intents and
 * Bundles.
 */
package daw.systems.mb2b.Utilities

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
enum class OrderStatusType : Parcelable {
    PENDING,
    NOT_SUCCESS,
    SUCCESS
}
