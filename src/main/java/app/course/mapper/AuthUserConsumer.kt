/*
 * Turns each AuthResponse into a stored session by building a UserDto from the response, saving it
 * through AuthRepository, then storing the token.
 */
package app.course.mapper

import app.model.auth.AuthResponse
import app.model.auth.UserDto
import io.reactivex.functions.Consumer

class AuthUserConsumer(private val authRepository: AuthRepository) : Consumer<AuthResponse> {
    override fun accept(response: AuthResponse)  {
        // A null email becomes an empty string.
        val user = UserDto(firstName = response.firstName, email = response.email ?: "", lastName = response.lastName)
        authRepository.updateUser(user)
        authRepository.authStore.setAuthToken(response.token)

    }
}
