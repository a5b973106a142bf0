/*
 * Maps remote media names to files in one local folder, which is looked up again on every call.
 * Both path forms and isDownloaded go through resolveLocalPath, so they always agree on the file.
 */
package app.di.factory

import android.content.Context
import android.net.Uri
import android.os.Environment
import app.download.DownloadPathResolver
import java.io.File

/**
 * Keeps downloaded media in the app's music folder (its files folder when no external storage
 * is there), one file per remote file name.
 */
class LocalMediaFileHelper(private val context: Context) : DownloadPathResolver {

    private val folder: File
        get() = context.getExternalFilesDir(Environment.DIRECTORY_MUSIC) ?: context.filesDir

    /** The local file for a URL or file name: its last path segment, given ".mp3" when asked and it has no suffix. */
    override fun resolveLocalPath(fileName: String?, shouldValidateSuffix: Boolean): String {
        val name = Uri.parse(fileName.orEmpty()).lastPathSegment ?: fileName.orEmpty()
        // Any dot counts as a suffix, so only dot-less names gain .mp3. When the suffix is
        // checked, an empty name becomes .mp3.
        val checked = if (shouldValidateSuffix && !name.contains('.')) "$name.mp3" else name
        return File(folder, checked).absolutePath
    }

    /** The same local file as a file:// URI, as DownloadManager takes its destination. */
    override fun resolveRemotePath(fileName: String?, shouldValidateSuffix: Boolean): String =
        Uri.fromFile(File(resolveLocalPath(fileName, shouldValidateSuffix))).toString()

    override fun isDownloaded(fileName: String?): Boolean = File(resolveLocalPath(fileName)).exists()
}
