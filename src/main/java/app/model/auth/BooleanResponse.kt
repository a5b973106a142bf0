package app.model.auth

/**
 * The server's answer to calls that only report success: {"success": true}.
 */
data class BooleanResponse(val success: Boolean = false)
