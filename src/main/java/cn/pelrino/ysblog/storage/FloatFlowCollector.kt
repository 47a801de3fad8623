/*
 * Maps each Preferences snapshot to one Float and forwards it to the wrapped collector.
 */
package cn.pelrino.ysblog.storage

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

internal class FloatFlowCollector<T>(
    private val collector: FlowCollector<Float>,
    private val prefKey: Preferences.Key<Float>,
    private val defaultValue: Float
) :
    FlowCollector<T> {

    override suspend fun emit(value: T) {
        // Any value that is not Preferences throws ClassCastException here.
        val prefs = value as Preferences
        // If the key is absent, defaultValue is emitted, for example 0.5f, so downstream never
        // sees null.
        collector.emit(prefs[prefKey] ?: defaultValue)
    }
}
