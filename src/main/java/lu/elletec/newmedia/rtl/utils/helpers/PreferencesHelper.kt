/*
 * Wraps an injected SharedPreferences with fixed fallbacks for absent keys: false for booleans, -1
 * for longs and null for strings.
 */
package lu.elletec.newmedia.rtl.utils.helpers

import android.content.SharedPreferences
import javax.inject.Inject

class PreferencesHelper @Inject constructor(val preferences: SharedPreferences) {
  operator fun contains(key: String?): Boolean {
    return preferences.contains(key)
  }

  fun getBoolean(key: String?): Boolean {
    return preferences.getBoolean(key, false)
  }

  fun getBooleanOrDefault(key: String?, defaultValue: Boolean): Boolean {
    return preferences.getBoolean(key, defaultValue)
  }

  fun getLong(key: String?): Long {
    return preferences.getLong(key, -1)
  }

  fun getLongOrDefault(key: String?, defaultValue: Long): Long {
    return preferences.getLong(key, defaultValue)
  }

  fun getString(key: String?): String? {
    return preferences.getString(key, null)
  }

  fun getStringOrDefault(key: String?, defaultValue: String): String {
    // The elvis keeps the non-null return type even if the platform call yields null.
    return preferences.getString(key, defaultValue) ?: defaultValue
  }

  fun putLong(key: String?, value: Long) {
    // apply updates the in-memory values at once and writes to disk in the background, so an
    // immediate read sees the new value.
    preferences.edit().putLong(key, value).apply()
  }

  fun putString(key: String?, value: String?) {
    preferences.edit().putString(key, value).apply()
  }

  fun putBoolean(key: String?, value: Boolean) {
    preferences.edit().putBoolean(key, value).apply()
  }
}
