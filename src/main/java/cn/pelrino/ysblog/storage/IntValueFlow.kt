/*
 * Turns a flow of Preferences snapshots into a flow of one Int setting, using IntValueCollector
 * for each snapshot.
 */
package cn.pelrino.ysblog.storage

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class IntValueFlow(
    private val source: Flow<Preferences>,
    private val prefKey: Preferences.Key<Int>,
    private val defaultValue: Int
) :
    Flow<Int> {

    override suspend fun collect(collector: FlowCollector<Int>) {
        // Each collect subscribes to source anew, and nothing is shared between collectors.
        source.collect(IntValueCollector(collector, prefKey, defaultValue))
    }

}
