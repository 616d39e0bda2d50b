/*
 * Unregisters a network callback when invoked as awaitClose's close action. Any exception is
 * printed and swallowed, so closing the channel still completes.
 */
package daw.systems.mb2b.jetpack.core.utilities

import android.net.ConnectivityManager

internal class UnregisterConnectivityCallback(
    private val manager: ConnectivityManager,
    private val callback: ConnectivityManager.NetworkCallback
) : () -> Unit {

    override fun invoke() {
        try {
            manager.unregisterNetworkCallback(callback)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
