/*
 * Presents a Preferences flow as a Flow of Long, adapting each collector through LongMapCollector.
 */
package cn.pelrino.ysblog.storage

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** 对 DataStore 中 Long 字段的 Flow 映射 */
class LongMapFlow(
    private val upstream: Flow<Preferences>,
    private val prefKey: Preferences.Key<Long>,
    private val defaultValue: Long,
) : Flow<Long> {
    /**
     * No work happens until collect is called. Every collector gets its own upstream subscription
     * and receives one Long per snapshot.
     */
    override suspend fun collect(collector: FlowCollector<Long>) =
        upstream.collect(LongMapCollector(collector, prefKey, defaultValue))
}
