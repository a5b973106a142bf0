package app.model.auth

/**
 * The body of POST login.
 */
data class LoginRequest(val email: String?, val password: String?)
