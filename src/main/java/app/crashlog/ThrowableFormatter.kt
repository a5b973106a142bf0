/*
 * Turns a Throwable into message and description text; either call may throw IOException.
 */
package app.crashlog

import java.io.IOException

interface ThrowableFormatter {
    @Throws(IOException::class)
    fun formatMessage(throwable: Throwable): String

    @Throws(IOException::class)
    fun formatDescription(throwable: Throwable): String
}
