/*
 * Declares one query reporting whether the implementer currently counts as enabled.
 */
package app.crashlog

interface Enableable {
    fun isEnabled(): Boolean
}
