package cn.pelrino.ysblog.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.map

/**
 * 网络状态工具：当前是否联网 / 是否连着 WiFi，以及网络变化的 Flow
 */
object NetworkUtils {

    private fun connectivityManager(context: Context): ConnectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    /** 当前是否有可用网络 */
    @Suppress("DEPRECATION")
    fun isNetworkAvailable(context: Context): Boolean =
        connectivityManager(context).activeNetworkInfo?.isConnected == true

    /** 当前网络是否为已连接的 WiFi */
    @Suppress("DEPRECATION")
    fun isWifiConnected(context: Context): Boolean =
        connectivityManager(context).activeNetworkInfo?.let {
            it.isConnected && it.type == ConnectivityManager.TYPE_WIFI
        } == true

    /**
     * 网络是否可用的 Flow：先发当前状态，之后每次网络变化再发一次
     */
    fun observeNetworkState(context: Context): Flow<Boolean> = callbackFlow {
        val manager = connectivityManager(context)
        val callback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                trySend(isNetworkAvailable(context))
            }

            override fun onLost(network: Network) {
                trySend(isNetworkAvailable(context))
            }
        }
        trySend(isNetworkAvailable(context))
        val request = NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .build()
        manager.registerNetworkCallback(request, callback)
        awaitClose { manager.unregisterNetworkCallback(callback) }
    }

    /**
     * WiFi 是否已连接的 Flow：随网络变化重新判断
     */
    fun observeWifiState(context: Context): Flow<Boolean> =
        observeNetworkState(context).map { isWifiConnected(context) }
}
