/*
 * Turns each Preferences snapshot into one String and forwards either the stored value or the
 * default to a downstream collector.
 */
package cn.pelrino.ysblog.storage

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

/** 将 Preferences 映射为 String 字段值的 flow 转换器，字段缺失时使用默认值 */
class StringFlowMapCollector(
    private val collector: FlowCollector<String>,
    private val prefKey: Preferences.Key<String>,
    private val defaultValue: String,
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // A missing key yields defaultValue. Unchanged values are forwarded again on every
        // snapshot, with no filtering.
        collector.emit(value[prefKey] ?: defaultValue)
    }
}
