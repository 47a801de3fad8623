/*
 * Wraps the single Preferences DataStore file named ysb_log in typed get and put calls keyed by
 * plain strings. Each put builds a typed key from the name and writes it in one suspending edit.
 * Each get maps the store's data flow to the stored value or the caller's default and takes only
 * the first snapshot. The Flow variants return the same mapping without first, so they keep
 * emitting as the store changes. contains and remove pick the key type from a type name, and clear
 * empties the whole file.
 */
package cn.pelrino.ysblog.storage

import android.app.Application
import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/** 日志模块的 Preferences DataStore，每个进程一个实例 */
private val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "ysb_log")

/**
 * Every call goes through application.dataStore, the one delegated store, so values written
 * through one instance are read by any other instance.
 */
class YSBLogDataStore(private val application: Application) {
    /** [getString] */
    suspend fun putString(key:String, value:String) {
        val k = stringPreferencesKey(key)
        // edit suspends until the change is persisted, so a getString started after this returns
        // the new value.
        application.dataStore.edit {
            it[k] = value
        }
    }
    /** [getFloat] */
    suspend fun putFloat(key:String, value:Float) {
        val k = floatPreferencesKey(key)
        application.dataStore.edit {
            it[k] = value
        }
    }
    /** [getInt] */
    suspend fun putInt(key:String, value:Int) {
        val k = intPreferencesKey(key)
        application.dataStore.edit {
            it[k] = value
        }
    }
    /** [getLong] */
    suspend fun putLong(key:String, value:Long) {
        val k = longPreferencesKey(key)
        application.dataStore.edit {
            it[k] = value
        }
    }
    /** [getBoolean] */
    suspend fun putBoolean(key:String, value:Boolean) {
        val k = booleanPreferencesKey(key)
        application.dataStore.edit {
            it[k] = value
        }
    }

    /** [putString] */
    suspend fun getString(key:String, defaultValue:String = "") : String {
        val k = stringPreferencesKey(key)
        // first takes only the current snapshot and stops collecting, so this returns once; a key
        // never written, with no default given, returns the empty string.
        return application.dataStore.data.map {
            it[k] ?: defaultValue
        }.first()
    }
    fun getStringFlow(key:String, defaultValue: String = "") : Flow<String> {
        val k = stringPreferencesKey(key)
        // Without first the flow stays open for its collector, and because map does not filter
        // duplicates it emits again whenever any key in the store changes, even if this value is
        // the same.
        return application.dataStore.data.map {
            it[k] ?: defaultValue
        }
    }
    /** [putFloat] */
    suspend fun getFloat(key:String, defaultValue:Float = 0f) : Float {
        val k = floatPreferencesKey(key)
        return application.dataStore.data.map {
            it[k] ?: defaultValue
        }.first()
    }
    fun getFloatFlow(key:String, defaultValue:Float = 0f) : Flow<Float> {
        val k = floatPreferencesKey(key)
        return application.dataStore.data.map {
            it[k] ?: defaultValue
        }
    }
    /** [putInt] */
    suspend fun getInt(key:String, defaultValue:Int = 0) : Int {
        val k = intPreferencesKey(key)
        // For example, getInt("count") before any put returns 0, and after putInt("count", 5) it
        // returns 5.
        return application.dataStore.data.map {
            it[k] ?: defaultValue
        }.first()
    }
    fun getIntFlow(key:String, defaultValue:Int = 0) : Flow<Int> {
        val k = intPreferencesKey(key)
        return application.dataStore.data.map {
            it[k] ?: defaultValue
        }
    }
    /** [putLong] */
    suspend fun getLong(key:String, defaultValue:Long = 0) : Long {
        val k = longPreferencesKey(key)
        return application.dataStore.data.map {
            it[k] ?: defaultValue
        }.first()
    }
    fun getLongFlow(key:String, defaultValue:Long = 0) : Flow<Long> {
        val k = longPreferencesKey(key)
        return application.dataStore.data.map {
            it[k] ?: defaultValue
        }
    }
    /** [putBoolean] */
    suspend fun getBoolean(key:String, defaultValue:Boolean = false) : Boolean {
        val k = booleanPreferencesKey(key)
        return application.dataStore.data.map {
            it[k] ?: defaultValue
        }.first()
    }
    fun getBooleanFlow(key:String, defaultValue: Boolean = false) : Flow<Boolean> {
        val k = booleanPreferencesKey(key)
        return application.dataStore.data.map {
            it[k] ?: defaultValue
        }
    }
    /** check [key] exist or not */
    suspend fun contains(key:String, type:String) : Boolean {
        return application.dataStore.data.map {
            // The type name is lowercased first, so "Int" and "INT" both pick the int key; any
            // other name gives false.
            when(type.lowercase()){
                "string" -> it.contains(stringPreferencesKey(key))
                "int" -> it.contains(intPreferencesKey(key))
                "long" -> it.contains(longPreferencesKey(key))
                "boolean" -> it.contains(booleanPreferencesKey(key))
                "float" -> it.contains(floatPreferencesKey(key))
                else -> false
            }
        }.first()
    }
    /** remove [key] */
    suspend fun remove(key:String, type:String){
        application.dataStore.edit {
            // A type name that matches no branch leaves the edit with nothing to remove, so no key
            // changes.
            when(type.lowercase()){
                "string" -> it.remove(stringPreferencesKey(key))
                "int" -> it.remove(intPreferencesKey(key))
                "long" -> it.remove(longPreferencesKey(key))
                "boolean" -> it.remove(booleanPreferencesKey(key))
                "float" -> it.remove(floatPreferencesKey(key))
            }
        }
    }
    /**clear DataStore*/
    suspend fun clear(){
        application.dataStore.edit {
            // This removes every key in the file, whatever its type, in one edit.
            it.clear()
        }
    }
}
