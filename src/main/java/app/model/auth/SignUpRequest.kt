package app.model.auth

/**
 * The body of POST signup.
 */
data class SignUpRequest(
    val email: String,
    val password: String,
    val firstName: String,
    val lastName: String
)
