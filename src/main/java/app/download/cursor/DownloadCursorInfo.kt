/*
 * Mutable holder for a single cursorSize count, compared by value.
 */
package app.download.cursor

data class DownloadCursorInfo(var cursorSize: Int)
