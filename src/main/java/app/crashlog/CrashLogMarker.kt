package app.crashlog

/**
 * Marker interface.
 */
interface CrashLogMarker
