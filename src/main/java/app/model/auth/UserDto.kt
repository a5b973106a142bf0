package app.model.auth

/**
 * The signed-in user, stored as JSON under the "user" preference key.
 */
data class UserDto(
    val email: String,
    val firstName: String?,
    val lastName: String?
)
