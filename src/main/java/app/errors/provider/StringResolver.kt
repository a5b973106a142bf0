package app.errors.provider

/**
 * Returns the display text for a numbered message id; callers never handle resource lookup
 * themselves.
 */
interface StringResolver {

    fun resolve(id: Int): String
}
