/*
 * Wraps an Int key and value in a suspending action that writes that value into whatever mutable
 * preferences it is given.
 */
package cn.pelrino.ysblog.storage

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

internal class YSBLogDataStorePutInt(
    private val prefKey: Preferences.Key<Int>,
    private val value: Int
) : suspend (MutablePreferences) -> Unit {

    override suspend fun invoke(prefs: MutablePreferences) {
        prefs[prefKey] = value
    }
}
