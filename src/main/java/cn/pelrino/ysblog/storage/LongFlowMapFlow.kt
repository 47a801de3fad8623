/*
 * Exposes a Long view of a Preferences flow by wrapping each downstream collector in
 * LongFlowMapCollector.
 */
package cn.pelrino.ysblog.storage

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** 对 DataStore 中 Long 字段的 flow 映射的 flow */
class LongFlowMapFlow(
    private val upstream: Flow<Preferences>,
    private val prefKey: Preferences.Key<Long>,
    private val defaultValue: Long,
) : Flow<Long> {
    /**
     * Each call collects upstream again, so the flow is cold. It finishes when upstream completes,
     * and upstream errors propagate to the caller.
     */
    override suspend fun collect(collector: FlowCollector<Long>) =
        upstream.collect(LongFlowMapCollector(collector, prefKey, defaultValue))
}
