/*
 * Turns network availability events into Available or Unavailable states and passes them to one
 * callback.
 */
package daw.systems.mb2b.jetpack.core.utilities

import android.net.ConnectivityManager
import android.net.Network
import daw.systems.mb2b.jetpack.core.utilities.ConnectionState.Available
import daw.systems.mb2b.jetpack.core.utilities.ConnectionState.Unavailable

class ConnectivityCallback(
    private val callback: (ConnectionState) -> Unit
) : ConnectivityManager.NetworkCallback() {

    override fun onAvailable(network: Network) {
        callback(Available)
    }

    /**
     * This fires for each network, so losing one network reports Unavailable even if another
     * network is still up.
     */
    override fun onLost(network: Network) {
        callback(Unavailable)
    }
}
