/*
 * Maps each Preferences snapshot to one Int and forwards it to the wrapped collector.
 */
package cn.pelrino.ysblog.storage

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

internal class IntFlowCollector<T>(
    private val collector: FlowCollector<Int>,
    private val prefKey: Preferences.Key<Int>,
    private val defaultValue: Int
) :
    FlowCollector<T> {

    override suspend fun emit(value: T) {
        // Any value that is not Preferences throws ClassCastException here.
        val prefs = value as Preferences
        // If the key is absent, defaultValue is emitted, for example 0, so downstream never sees
        // null.
        collector.emit(prefs[prefKey] ?: defaultValue)
    }
}
