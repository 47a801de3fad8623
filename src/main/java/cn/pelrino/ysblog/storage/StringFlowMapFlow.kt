/*
 * Exposes a String view of a Preferences flow by wrapping each downstream collector in
 * StringFlowMapCollector.
 */
package cn.pelrino.ysblog.storage

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** 对 DataStore 中 String 字段的 flow 映射的 flow */
class StringFlowMapFlow(
    private val upstream: Flow<Preferences>,
    private val prefKey: Preferences.Key<String>,
    private val defaultValue: String,
) : Flow<String> {
    /**
     * Each call starts a fresh upstream collection, so the flow is cold. It completes with
     * upstream, and any upstream exception reaches the caller.
     */
    override suspend fun collect(collector: FlowCollector<String>) =
        upstream.collect(StringFlowMapCollector(collector, prefKey, defaultValue))
}
