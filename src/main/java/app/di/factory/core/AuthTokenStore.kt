/*
 * Holds the auth token in memory and under "auth_token" in the key-value store, and posts an
 * AuthStatus event only when the value changes.
 */
package app.di.factory.core

import app.di.interceptor.CommunicationBus
import app.di.interceptor.ResultEvent
import com.google.gson.Gson

class AuthTokenStore (keyValueStore: KeyValueStore, gson: Gson, private val communicationBusProvider: CommunicationBus) : BasePreferenceStore(keyValueStore, gson) {

    var authToken: String? = null
        private set

        /**
         * Loading goes through setAuthToken, so a stored non-null token posts AuthStatus(true)
         * during construction.
         */
        init {
            setAuthToken(store.getString("auth_token"))
        }

    fun setAuthToken(authToken: String?) {
        if (this.authToken != authToken) {
            this.authToken = authToken
            store.putString("auth_token", authToken)
            communicationBusProvider.postResult(ResultEvent.AuthStatus(authToken != null))
        }
    }

}
