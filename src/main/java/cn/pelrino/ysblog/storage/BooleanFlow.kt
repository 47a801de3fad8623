/*
 * Turns a flow of Preferences snapshots into a flow of one Boolean setting, falling back to a
 * default when unset.
 */
package cn.pelrino.ysblog.storage

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class BooleanFlow(
    private val source: Flow<Preferences>,
    private val prefKey: Preferences.Key<Boolean>,
    private val defaultValue: Boolean
) :
    Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Each collect subscribes to source anew, and nothing is shared between collectors.
        source.collect(BooleanFlowCollector(collector, prefKey, defaultValue))
    }

}
