/*
 * Wraps one private SharedPreferences file, named by the app_name string resource. It offers typed
 * getters and setters plus JSON storage of arbitrary objects through Gson. Every setter uses
 * apply(), so writes reach memory immediately and disk asynchronously.
 */
package com.welritor.chemist.utils

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.welritor.chemist.R

object SharedPref {

    private fun Context.getPrefs(): SharedPreferences =
            getSharedPreferences(getString(R.string.app_name), Context.MODE_PRIVATE)

    @JvmStatic
    fun getPrefInt(context: Context, key: String?, defaultValue: Int): Int = context.getPrefs().getInt(key, defaultValue)
    @JvmStatic
    fun getPrefBoolean(context: Context, key: String?): Boolean = context.getPrefs().getBoolean(key, false)
    /**
     * A missing key reads as "" rather than null. Callers such as the login check compare against
     * this.
     */
    @JvmStatic
    fun getPrefString(context: Context, key: String?): String = context.getPrefs().getString(key, "").toString()
    @JvmStatic
    fun getPrefLong(context: Context, key: String?): Long = context.getPrefs().getLong(key, 0)

    @JvmStatic
    fun setPrefString(context: Context, key: String?, value: String?) = context.getPrefs().edit().putString(key, value).apply()
    fun setPrefInt(context: Context, key: String?, value: Int) = context.getPrefs().edit().putInt(key, value).apply()
    @JvmStatic
    fun setPrefLong(context: Context, key: String?, value: Long) = context.getPrefs().edit().putLong(key, value).apply()
    @JvmStatic
    fun setPrefBoolean(context: Context, key: String?, value: Boolean) = context.getPrefs().edit().putBoolean(key, value).apply()

    @JvmStatic
    fun setPrefCustomObject(context: Context, key: String, o: Any?) {
        val editor = context.getPrefs().edit()
        val gson = Gson()
        editor.putString(key, gson.toJson(o))
        editor.apply()
    }

    @JvmStatic
    fun getPrefCustomObject(context: Context, key: String, c: Class<*>?): Any? {
        val gson = Gson()
        val string = context.getPrefs().getString(key, "")
        return gson.fromJson(string, c)
    }

    @JvmStatic
    fun clearPrf(context: Context) = context.getPrefs().edit().clear().apply()
}
