package app.crashlog

/**
 * Marker interface.
 */
internal interface CrashLogMarker
