/*
 * Wraps the auth API and the token and user stores, answering whether a non-empty token is stored
 * and saving a changed user.
 */
package app.course.mapper

import app.di.factory.core.AuthTokenStore
import app.di.factory.core.UserStore
import app.model.auth.UserDto
import com.solvotro.breakthrough.api.AuthApi

class AuthRepository(val authApi: AuthApi,val authStore: AuthTokenStore, val userStore: UserStore) {

    fun hasAuthToken(): Boolean {
        return !authStore.authToken.isNullOrEmpty()
    }

    fun updateUser(user: UserDto?) {
        // An equal user skips both writes, so saving the same user twice does nothing; the value
        // goes both in memory and under the "user" key.
        if (userStore.user != user) {
            userStore.user = user
            userStore.put("user", user)

        }
    }

}
