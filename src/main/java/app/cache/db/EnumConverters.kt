/*
 * Room converters that map DownloadStatus to and from its constant name, and MediaType from stored
 * text.
 */
package app.cache.db

import androidx.room.TypeConverter
import app.course.player.state.DownloadStatus
import com.solvotro.breakthrough.api.entities.MediaType

class EnumConverters {

    @TypeConverter
    fun stateToString(status: DownloadStatus): String = status.name

    /**
     * valueOf throws IllegalArgumentException when the stored name matches no constant.
     */
    @TypeConverter
    fun stringToState(name: String): DownloadStatus = DownloadStatus.valueOf(name)

    @TypeConverter
    fun stringToMediaType(type: String): MediaType = MediaType.valueOf(type)

}
