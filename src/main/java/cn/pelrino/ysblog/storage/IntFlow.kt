/*
 * Turns a flow of Preferences snapshots into a flow of one Int setting, falling back to a default
 * when unset.
 */
package cn.pelrino.ysblog.storage

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class IntFlow(
    private val source: Flow<Preferences>,
    private val prefKey: Preferences.Key<Int>,
    private val defaultValue: Int
) :
    Flow<Int> {

    override suspend fun collect(collector: FlowCollector<Int>) {
        // Each collect subscribes to source anew, and nothing is shared between collectors.
        source.collect(IntFlowCollector(collector, prefKey, defaultValue))
    }

}
