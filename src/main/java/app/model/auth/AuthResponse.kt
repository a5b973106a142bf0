package app.model.auth

/**
 * The server's answer to login and signup: the bearer token and the account's user data.
 */
data class AuthResponse(
    val token: String?,
    val email: String?,
    val firstName: String?,
    val lastName: String?
)
