/*
 * Base for the preference stores: it gives subclasses the shared KeyValueStore, and put writes
 * each value through the typed store method that matches its runtime type. A null value removes
 * the key, and any other type is written as a Gson JSON string.
 */
package app.di.factory.core

import com.google.gson.Gson
import com.google.gson.JsonIOException
import java.io.IOException
import java.io.StringWriter

abstract class BasePreferenceStore(protected val store: KeyValueStore, private val gson: Gson) {

    /**
     * A Double such as 1.5 has no typed branch, so it is stored as the string "1.5".
     */
    fun <T> put(key: String?, value: T?) {
        when(value){
            null -> {
                store.remove(key)
            }
            is String ->{
                store.putString(key,value)
            }
            is Int ->{
                store.putInt(key,value)
            }
            is Long ->{
                store.putLong(key,value)
            }
            is Boolean ->{
                store.putBoolean(key,value)
            }
            is Float ->{
                store.putFloat(key,value)
            }
            else ->{
                // Any other type is stored as its JSON form
                val writer = StringWriter()
                // An IOException from writing is rethrown as Gson's unchecked JsonIOException.
                try {
                    gson.toJson(value, writer)
                } catch (e: IOException) {
                    throw JsonIOException(e)
                }
                // Read it back with getString and Gson.fromJson, as UserStore does.
                store.putString(key,writer.toString())
            }
        }
    }


}
