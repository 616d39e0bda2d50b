/*
 * Logs whatever error value it receives under the debug tag.
 */
package daw.systems.mb2b

import android.util.Log

class UpdateNegotiationsResultErrorHandler : (Any?) -> Unit {
    override fun invoke(t: Any?) {
        Log.d("mB2BDebugTag", "Error updateNegotiationsResult: $t")
    }
}
