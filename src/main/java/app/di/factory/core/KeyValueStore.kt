package app.di.factory.core

/**
 * Typed key-value storage behind the preference stores; remove clears a key so later reads get the
 * implementation's default.
 */
interface KeyValueStore {


    fun putBoolean2(key: String?, value: Boolean)

    fun putLong2(key: String?, value: Long)

    fun putInt2(key: String?, value: Int)

    fun getInt2(key: String?): Int

    fun getBoolean2(key: String?): Boolean

    fun getString2(key: String?): String?

    fun getLong2(key: String?): Long

    fun putString2(key: String?, value: String?)

    fun getFloat2(key: String?): Float

    fun putFloat2(key: String?, value: Float)

    /**
     * BasePreferenceStore.put calls this when the value is null.
     */
    fun remove(key: String?)


}
