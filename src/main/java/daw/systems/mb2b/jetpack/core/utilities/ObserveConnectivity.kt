/*
 * Publishes connection states into a producer channel. It registers a callback for networks with
 * internet capability, checks the active network once to send an initial state, and unregisters
 * the callback when the channel closes.
 */
package daw.systems.mb2b.jetpack.core.utilities

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import daw.systems.mb2b.jetpack.core.utilities.ConnectionState.Available
import daw.systems.mb2b.jetpack.core.utilities.ConnectionState.Unavailable
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

// Sends the current state once, then follows network changes until the channel is closed
@SuppressLint("MissingPermission")
internal suspend fun ProducerScope<ConnectionState>.observeConnectivity(context: Context) {

    val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    val callback = ConnectivityCallback(ConnectionStateSender(this))

    try {
        manager.registerNetworkCallback(NetworkRequest.Builder().addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET).build(), callback)

        // Without this first send, collectors would see nothing until the first network change. A
        // missing active network counts as Unavailable.
        trySend(
            if (manager.getNetworkCapabilities(manager.activeNetwork)?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true) Available else Unavailable
        )
    } catch (e: Exception) {
        e.printStackTrace()
        // If registration or the check throws, the stream reports Available instead of ending.
        trySend(Available)
    }

    awaitClose(UnregisterConnectivityCallback(manager, callback))

}
