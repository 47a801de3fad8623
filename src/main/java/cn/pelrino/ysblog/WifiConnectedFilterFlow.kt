/*
 * Flow adapter over the Wi-Fi state stream that emits only true (connected) values;
 * waitForWifiConnected waits on it.
 */
package cn.pelrino.ysblog

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * 只传递 Wi-Fi 已连接（true）状态的 Flow
 */
internal class WifiConnectedFilterFlow(
    private val upstream: Flow<Boolean>
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // The wrapping collector filters each emission, and the upstream is collected anew on
        // every collect.
        upstream.collect(WifiConnectedFilterCollector(collector))
    }
}
