/*
 * Reads the active network once at creation; a default-network callback then sets isConnected on
 * each gain and loss. The field is volatile because that callback may run on another thread than
 * the code reading it.
 */
package network

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network

/**
 * Follows whether the device has a usable network, from the moment it is created.
 */
class NetworkMonitor(context: Context) {

    @Volatile
    var isConnected: Boolean = false
        private set

    init {
        val connectivity = context.getSystemService(ConnectivityManager::class.java)
        isConnected = connectivity?.activeNetwork != null
        connectivity?.registerDefaultNetworkCallback(object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                isConnected = true
            }

            override fun onLost(network: Network) {
                isConnected = false
            }
        })
    }
}
