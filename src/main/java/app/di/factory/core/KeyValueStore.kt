/*
 * Typed key-value persistence behind the preference stores; SharedPreferencesKeyValueStore reads
 * missing numbers as zero, booleans as false and strings as null.
 */
package app.di.factory.core

interface KeyValueStore {


    fun putBoolean(key: String?, value: Boolean)

    fun putLong(key: String?, value: Long)

    fun putInt(key: String?, value: Int)

    fun getInt(key: String?): Int

    fun getBoolean(key: String?): Boolean

    fun getString(key: String?): String?

    fun getLong(key: String?): Long

    fun putString(key: String?, value: String?)

    fun getFloat(key: String?): Float

    fun putFloat(key: String?, value: Float)

    fun remove(key: String?)


}
