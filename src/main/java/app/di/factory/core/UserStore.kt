/*
 * Loads the stored UserDto from its JSON under "user" at construction; a missing or empty string
 * means no user.
 */
package app.di.factory.core

import app.model.auth.UserDto
import com.google.gson.Gson

class UserStore constructor(keyValueStore: KeyValueStore, gson:Gson):BasePreferenceStore(keyValueStore,gson) {
    var user: UserDto? = null
    init{
        val json = store.getString("user")
        val storedUser = if(json == null || json.isEmpty()){
            null
        } else{
            gson.fromJson(json,UserDto::class.java)
        }
        // A non-null user is written back through put, which stores it as JSON again.
        if(user != storedUser){
            user = storedUser
            put("user",storedUser)
        }
    }
}
