/*
 * Maps every incoming Preferences snapshot to a Long and emits it to the wrapped collector.
 */
package cn.pelrino.ysblog.storage

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

/** 将 Preferences 映射为 Long 字段值的 Flow 转换器，字段缺失时使用默认值 */
class LongMapCollector(
    private val collector: FlowCollector<Long>,
    private val prefKey: Preferences.Key<Long>,
    private val defaultValue: Long,
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // An absent key falls back to defaultValue. The call suspends until the downstream
        // collector has handled the value.
        collector.emit(value[prefKey] ?: defaultValue)
    }
}
