/*
 * Turns each Preferences snapshot into one Long and forwards either the stored value or the
 * default to a downstream collector.
 */
package cn.pelrino.ysblog.storage

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

/** 将 Preferences 映射为 Long 字段值的 flow 转换器，字段缺失时使用默认值 */
class LongFlowMapCollector(
    private val collector: FlowCollector<Long>,
    private val prefKey: Preferences.Key<Long>,
    private val defaultValue: Long,
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // A missing key yields defaultValue. Repeated equal values are still forwarded, not
        // deduplicated.
        collector.emit(value[prefKey] ?: defaultValue)
    }
}
