/*
 * Turns a flow of Preferences snapshots into a flow of one Float setting, using
 * FloatValueCollector for each snapshot.
 */
package cn.pelrino.ysblog.storage

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class FloatValueFlow(
    private val source: Flow<Preferences>,
    private val prefKey: Preferences.Key<Float>,
    private val defaultValue: Float
) :
    Flow<Float> {

    override suspend fun collect(collector: FlowCollector<Float>) {
        // Each collect subscribes to source anew, and nothing is shared between collectors.
        source.collect(FloatValueCollector(collector, prefKey, defaultValue))
    }

}
