/*
 * Builds a suspending action that removes one preferences entry, given a key name and a type name
 * instead of a typed key.
 */
package cn.pelrino.ysblog.storage

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey

internal class YSBLogDataStoreRemove(
    private val type: String,
    private val key: String
) : suspend (MutablePreferences) -> Unit {

    /**
     * The type name is lowercased before matching, so any casing selects a branch. For example,
     * "LONG" becomes "long", and the entry under longPreferencesKey(key) is removed. The typed key
     * is built anew from the name on each call.
     */
    override suspend fun invoke(prefs: MutablePreferences) {
        // Unknown type names leave the preferences untouched
        when (type.lowercase()) {
            "string" -> prefs.remove(stringPreferencesKey(key))
            "int" -> prefs.remove(intPreferencesKey(key))
            "long" -> prefs.remove(longPreferencesKey(key))
            "boolean" -> prefs.remove(booleanPreferencesKey(key))
            "float" -> prefs.remove(floatPreferencesKey(key))
        }
    }
}
