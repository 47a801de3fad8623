/*
 * Maps each Preferences snapshot to one Boolean and forwards it to the wrapped collector.
 */
package cn.pelrino.ysblog.storage

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

internal class BooleanFlowCollector<T>(
    private val collector: FlowCollector<Boolean>,
    private val prefKey: Preferences.Key<Boolean>,
    private val defaultValue: Boolean
) :
    FlowCollector<T> {

    override suspend fun emit(value: T) {
        // Any value that is not Preferences throws ClassCastException here.
        val prefs = value as Preferences
        // If the key is absent, defaultValue is emitted, so downstream never sees null.
        collector.emit(prefs[prefKey] ?: defaultValue)
    }
}
