/*
 * Presents a Preferences flow as a Flow of String, adapting each collector through
 * StringMapCollector.
 */
package cn.pelrino.ysblog.storage

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** 对 DataStore 中 String 字段的 Flow 映射 */
class StringMapFlow(
    private val upstream: Flow<Preferences>,
    private val prefKey: Preferences.Key<String>,
    private val defaultValue: String,
) : Flow<String> {
    /**
     * Nothing runs until collect is called. Each collector subscribes to upstream separately and
     * receives one String per snapshot.
     */
    override suspend fun collect(collector: FlowCollector<String>) =
        upstream.collect(StringMapCollector(collector, prefKey, defaultValue))
}
