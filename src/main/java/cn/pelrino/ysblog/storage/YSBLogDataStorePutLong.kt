/*
 * Wraps a Long key and value in a suspending edit action for mutable preferences.
 */
package cn.pelrino.ysblog.storage

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

internal class YSBLogDataStorePutLong(
    private val prefKey: Preferences.Key<Long>,
    private val value: Long
) : suspend (MutablePreferences) -> Unit {

    override suspend fun invoke(prefs: MutablePreferences) {
        // Replaces any value already stored under this key.
        prefs[prefKey] = value
    }
}
