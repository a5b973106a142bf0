package app.download

/**
 * The information necessary to download something.
 */
data class DownloadRequest(val id: String, val url: String, val groupId: String, val name: String)
