/*
 * Wraps a String key and value in a suspending edit action for mutable preferences.
 */
package cn.pelrino.ysblog.storage

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

internal class YSBLogDataStorePutString(
    private val prefKey: Preferences.Key<String>,
    private val value: String
) : suspend (MutablePreferences) -> Unit {

    override suspend fun invoke(prefs: MutablePreferences) {
        // Replaces any value already stored under this key.
        prefs[prefKey] = value
    }
}
