package cn.pelrino.ysblog.storage

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

/** 设置布尔类型字段 */
internal fun MutablePreferences.putBooleanEdit(prefKey: Preferences.Key<Boolean>, value: Boolean) {
    set(prefKey, value)
}
