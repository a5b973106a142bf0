/*
 * Handles an auth response by saving a user profile through AuthRepository and then storing the
 * response token in its auth store.
 */
package app.course.mapper

import app.model.auth.AuthResponse
import app.model.auth.UserDto
import io.reactivex.functions.Consumer

class AuthUserWithNameConsumer(private val authRepository: AuthRepository,private val firstName: String) : Consumer<AuthResponse> {
    override fun accept(response: AuthResponse)  {
        // firstName comes from the caller, not the response; a null email becomes empty.
        val user = UserDto(response.email ?: "", firstName, response.lastName)
        authRepository.updateUser(user)
        // Runs after updateUser, so if updateUser throws, the token is not stored.
        authRepository.authStore.setAuthToken(response.token)

    }
}
