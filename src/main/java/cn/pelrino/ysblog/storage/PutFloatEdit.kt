package cn.pelrino.ysblog.storage

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

/** 设置浮点类型字段 */
internal fun MutablePreferences.putFloatEdit(prefKey: Preferences.Key<Float>, value: Float) {
    set(prefKey, value)
}
