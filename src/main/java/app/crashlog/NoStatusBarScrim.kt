package app.crashlog

/**
 * Marks a screen shown without the status bar scrim.
 */
interface NoStatusBarScrim
