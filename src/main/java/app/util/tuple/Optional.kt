/*
 * Holds one value that may be null, defaults to null, and is compared by value.
 */
package app.util.tuple

data class Optional<T>(val value: T? = null)
