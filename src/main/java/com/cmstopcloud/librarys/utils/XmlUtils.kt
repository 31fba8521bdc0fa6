/*
 * Reads and writes typed values in one private SharedPreferences file, cloud_settings. Each
 * getInstance call builds a new wrapper over the application context, but all wrappers share that
 * file, so a write through one is read through any other.
 */
package com.cmstopcloud.librarys.utils

import android.content.Context

/** The app's settings, kept in SharedPreferences. */
class XmlUtils private constructor(context: Context) {
    private val preferences = context.getSharedPreferences("cloud_settings", Context.MODE_PRIVATE)

    fun getKeyStringValue(key: String, defValue: String): String = preferences.getString(key, defValue)!!

    fun getKeyIntValue(key: String, defValue: Int) = preferences.getInt(key, defValue)

    fun getKeyBooleanValue(key: String, defValue: Boolean) = preferences.getBoolean(key, defValue)

    /** Stores a String, Int or Boolean under key. */
    fun saveKey(key: String, value: Any) {
        preferences.edit().apply {
            // Anything that is not an Int or a Boolean, such as a Long, is stored as its toString
            // text.
            when (value) {
                is Int -> putInt(key, value)
                is Boolean -> putBoolean(key, value)
                else -> putString(key, value.toString())
            }
        }.apply()
    }

    companion object {
        @JvmStatic
        fun getInstance(context: Context) = XmlUtils(context.applicationContext)
    }
}
