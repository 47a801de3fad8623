/*
 * Maps each Preferences snapshot to one Float and forwards it downstream, the same as
 * FloatFlowCollector.
 */
package cn.pelrino.ysblog.storage

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

internal class FloatValueCollector<T>(
    private val collector: FlowCollector<Float>,
    private val prefKey: Preferences.Key<Float>,
    private val defaultValue: Float
) :
    FlowCollector<T> {

    override suspend fun emit(value: T) {
        // Any value that is not Preferences throws ClassCastException here.
        val prefs = value as Preferences
        // If the key is absent, defaultValue is emitted, so downstream never sees null.
        collector.emit(prefs[prefKey] ?: defaultValue)
    }
}
