/*
 * Implements KeyValueStore on the SharedPreferences built by AppPreferences. The preferences and a
 * single editor are created lazily on first use. Every write goes through that one editor and
 * calls commit, so the change is written synchronously before the method returns.
 */
package app.di.factory.core

import android.content.Context
import android.content.SharedPreferences
import app.preferences.AppPreferences

class SharedPreferencesKeyValueStore(private val context: Context?) : KeyValueStore{
    private val editor: SharedPreferences.Editor by lazy {
        sharedPreferences.edit()
    }

    /**
     * Construction never touches context; it is first passed on when a read or write first needs
     * the preferences.
     */
    private val sharedPreferences: SharedPreferences by lazy {
        AppPreferences(context)

    }

    override fun putBoolean(key: String?, value: Boolean) {
        editor.putBoolean(key, value).commit()
    }

    override fun putLong(key: String?, value: Long) {
        editor.putLong(key, value).commit()
    }

    override fun putInt(key: String?, value: Int) {
        editor.putInt(key, value).commit()
    }

    /**
     * Absent keys read as 0, false, null, 0L or 0F, so a stored zero or false cannot be told apart
     * from no value.
     */
    override fun getInt(key: String?): Int {
        return sharedPreferences.getInt(key, 0)
    }

    override fun getBoolean(key: String?): Boolean {
        return sharedPreferences.getBoolean(key, false)
    }

    override fun getString(key: String?): String? {
        return sharedPreferences.getString(key, null)
    }

    override fun getLong(key: String?): Long {
        return sharedPreferences.getLong(key, 0L)
    }

    override fun putString(key: String?, value: String?) {
        editor.putString(key, value).commit()
    }

    override fun getFloat(key: String?): Float {
        return sharedPreferences.getFloat(key, 0F)
    }

    override fun putFloat(key: String?, value: Float) {
        editor.putFloat(key, value).commit()
    }

    override fun remove(key: String?) {
        editor.remove(key).commit()
    }

}
