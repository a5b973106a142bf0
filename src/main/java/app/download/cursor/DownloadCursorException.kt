/*
 * Checked exception type with no message or cause of its own.
 */
package app.download.cursor

class DownloadCursorException : Exception()
