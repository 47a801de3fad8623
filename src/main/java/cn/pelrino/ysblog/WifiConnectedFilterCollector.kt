/*
 * Collector wrapper that passes true Wi-Fi states downstream and silently drops false ones.
 */
package cn.pelrino.ysblog

import kotlinx.coroutines.flow.FlowCollector

internal class WifiConnectedFilterCollector<T>(
    private val collector: FlowCollector<T>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // The cast expects Boolean values, which match the stream WifiConnectedFilterFlow feeds
        // it.
        if (value as Boolean) {
            collector.emit(value)
        }
    }
}
