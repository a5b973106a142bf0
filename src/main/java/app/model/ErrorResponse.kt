/*
 * Data classes give both levels value equality and a readable toString.
 */
package app.model

/**
 * The server's error body: {"errors": [{"message": "..."}]}.
 */
data class ErrorResponse(val errors: List<Error>) {

    data class Error(val message: String)
}
