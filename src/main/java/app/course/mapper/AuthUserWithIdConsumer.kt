package app.course.mapper

import app.model.auth.AuthResponse
import app.model.auth.UserDto
import io.reactivex.functions.Consumer

class AuthUserWithIdConsumer(private val authRepository: AuthRepository,private val userId: String) : Consumer<AuthResponse> {
    override fun accept(response: AuthResponse)  {
        // userId comes from the caller, not the response; a null email becomes empty.
        val user = UserDto(response.email ?: "", userId, response.lastName)
        authRepository.updateUser(user)
        authRepository.authStore.setAuthToken(response.token)

    }
}
