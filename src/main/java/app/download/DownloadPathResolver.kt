package app.download

/**
 * Translates a remote path into a local one, and tells whether a file has already been downloaded.
 */
interface DownloadPathResolver {
    /** Returns a local path for the given file name. */
    fun resolveLocalPath(fileName: String?, shouldValidateSuffix: Boolean = true): String

    /** Derives a remote path from the file name. */
    fun resolveRemotePath(fileName: String?, shouldValidateSuffix: Boolean): String

    /** Whether the file has been downloaded. */
    fun isDownloaded(fileName: String?): Boolean
}
