/*
 * Suspends until the Wi-Fi state reports connected, then returns true.
 */
package cn.pelrino.ysblog

import android.app.Application
import cn.pelrino.ysblog.utils.NetworkUtils
import kotlinx.coroutines.flow.first

/**
 * 等待 Wi-Fi 变为已连接状态
 */
private suspend fun waitForWifiConnected(app: Application): Boolean {
    // first() stops observing after the first true value, and throws NoSuchElementException if the
    // flow ends without one.
    WifiConnectedFilterFlow(NetworkUtils.observeWifiState(app))
        .first()
    return true
}
