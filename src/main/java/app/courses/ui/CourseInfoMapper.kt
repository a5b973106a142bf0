/*
 * When the state has a course, turns a CourseViewState into the rows of a course's detail screen;
 * otherwise the list is empty. The rows are a description row, then a playlist header with the
 * overall audio download percentage, then for each session an optional collection header, a
 * session row and one row per track. Download and listening progress come from the state's maps
 * keyed by track id. The result keeps the state, the rows and a diff against the previous rows, so
 * the next call can diff against it.
 */
package app.courses.ui

import app.course.adapter.Reducer
import app.course.player.state.CourseViewState
import app.course.player.state.DownloadStatus
import ru.noties.markwon.SpannableConfiguration
import app.ui.adapter.AdapterDiffCalculator
import app.ui.adapter.AdapterItem
import courses.ui.items.CollapseTextItem
import courses.ui.items.CollectionHeaderItem
import courses.ui.items.PlaylistHeaderItem
import courses.ui.items.SessionItem
import courses.ui.items.TrackItem
import com.solvotro.breakthrough.api.entities.MediaType
import com.solvotro.breakthrough.core.courses.dtos.CollectionDto
import com.solvotro.breakthrough.core.courses.dtos.CourseDto
import com.solvotro.breakthrough.core.courses.dtos.SessionDto
import com.solvotro.breakthrough.core.courses.dtos.TrackDto
import kotlin.math.roundToInt

/**
 * The callbacks are handed to the rows unchanged, and markdownConfig is invoked once per reduce
 * call that has a course, to build the description row.
 */
internal class CourseInfoMapper(
    private val markdownConfig: () -> SpannableConfiguration,
    private val onToggleDescription: () -> Unit,
    private val onDownloadAll: (CourseDto) -> Unit,
    private val onSessionClick: (SessionDto) -> Unit,
    private val onTrackClick: (TrackDto) -> Unit,
    private val onCompletedTrackClick: (String) -> Unit,
    private val onTrackLongClick: (TrackDto) -> Unit
) : Reducer<CourseViewState, CourseInfoUiState> {
    override fun reduce(
        state: CourseViewState,
        previousUiState: CourseInfoUiState?
    ): CourseInfoUiState {

        // On the first call there is no previous state, so the diff is taken against an empty
        // list.
        val oldItems = previousUiState?.adapterItems ?: emptyList()
        // Returned when the state has no course, so the diff then runs from the previous rows to
        // an empty list.
        val adapterItems = emptyList<AdapterItem<*>>()
        val course = state.course
        if (course != null) {
            val items = mutableListOf<AdapterItem<*>>()
            // The playlist header reads its tracks from completeCourse, which may be null, while
            // the session rows below read course.sessions.
            val playlist = state.completeCourse
            val isExpanded = state.isExpanded
            val downloadProgressMap = state.downloadProgressMap
            val trackProgressMap = state.trackProgressMap
            // States that count as a download being in progress
            val downloadStates = arrayOf(
                DownloadStatus.QUEUED,
                DownloadStatus.DOWNLOADING,
                DownloadStatus.COMPLETE
            )
            items.add(
                CollapseTextItem(
                    markdownConfig = markdownConfig(),
                    collapsed = isExpanded,
                    color = course.themeColor,
                    displayText = course.longDescription,
                    listener = onToggleDescription
                )
            )

            // Each audio track counts for up to 100, so the total is tracks × 100. For example,
            // three audio tracks at 100, 50 and 0 give 150 / 300 × 100 = 50. No audio track gives 0.
            val playlistDownloadPercentage = playlist?.let {
                val playlistAudioTracks =
                    playlist.sessions.flatMap { it.tracks.toList() }
                        .filter { it.mediaType == MediaType.AUDIO }
                playlistAudioTracks.size * 100 to playlistAudioTracks.sumBy {
                    downloadProgressMap[it.id]?.progress ?: 0
                }
            }?.takeIf { (maxProgress, _) -> maxProgress > 0 }?.let { (maxProgress, playlistProgress) ->
                playlistProgress.toFloat() / maxProgress.toFloat() * 100
            } ?: 0f
            items.add(
                PlaylistHeaderItem(
                    course = course,
                    listener = onDownloadAll,
                    color = course.themeColor,
                    downloadProgress = playlistDownloadPercentage.roundToInt(),
                    showProgress = playlist?.let {
                        // True when any audio track in the playlist has a map entry whose state is
                        // in downloadStates; a null playlist gives false, and so does a track
                        // without an entry, since null is not in the array.
                        playlist.sessions.flatMap {
                            it.tracks
                        }.filter { it.mediaType == MediaType.AUDIO }.any {
                            downloadProgressMap[it.id]?.state in downloadStates
                        }
                    } ?: false
                )
            )
            // Holds the collection of the previous session, so a header is added only where the
            // collection changes from one session to the next, and only once per collection.
            var currentCollection: CollectionDto? = null
            val shownCollections = mutableSetOf<CollectionDto>()

            // Compared by equality with each session to find the course's final track; an empty
            // session list leaves it null and the loop adds nothing.
            val lastSession = course.sessions.lastOrNull()
            for (session in course.sessions) {
                if (currentCollection != session.collection) {
                    // A session with a null collection resets the value without adding a header.
                    currentCollection = session.collection
                    // Set.add returns false for a collection already seen, so sessions in
                    // collections A, A, B, A get headers A and B only, and the return to A adds
                    // none.
                    currentCollection?.takeIf { shownCollections.add(it) }?.let {
                        items.add(CollectionHeaderItem(it.name))
                    }
                }
                val sessionAudioTracks = session.tracks.filter { it.mediaType == MediaType.AUDIO }
                // Pairs the maximum (audio tracks × 100) with the summed progress, where a track
                // missing from the map adds 0.
                val sessionProgress = sessionAudioTracks.size * 100 to sessionAudioTracks.sumBy {
                    downloadProgressMap[it.id]?.progress ?: 0
                }
                val isSessionDownloading = sessionAudioTracks.any {
                    downloadProgressMap[it.id]?.state in downloadStates
                }
                items.add(
                    SessionItem(
                        session = session,
                        downloadProgress = if (sessionAudioTracks.isNotEmpty()) {
                            // Only reached with at least one audio track, because 0 / 0 gives NaN
                            // and roundToInt throws on NaN; two audio tracks at 30 and 70 give 100
                            // / 200 × 100 = 50.
                            val (maxSessionTrackProgress, sessionTrackProgress) = sessionProgress
                            (sessionTrackProgress.toFloat() / maxSessionTrackProgress.toFloat() * 100).roundToInt()
                        } else 0,
                        downloadable = isSessionDownloading,
                        themeColor = course.themeColor,
                        listener = onSessionClick
                    )
                )

                // Every track gets a row, not only audio ones; enabled is true only for each
                // session's last track, and checked only for the final track of the last session.
                val lastSessionTrack = session.tracks.lastOrNull()
                val sessionItems = session.tracks.map { track ->
                    val isLastTrack = track == lastSessionTrack
                    val isLastCourseTrack = lastSession == session && isLastTrack
                    // A track absent from downloadProgressMap shows 0 progress and
                    // DownloadStatus.NONE, and one absent from trackProgressMap shows 0 completed.
                    val downloadProgress = downloadProgressMap[track.id]?.progress ?: 0
                    val downloadStatus = downloadProgressMap[track.id]?.state ?: DownloadStatus.NONE
                    val trackCompletedPercent = trackProgressMap[track.id]?.trackProgress ?: 0

                    TrackItem(
                        track = track,
                        themeColor = course.themeColor,
                        enabled = isLastTrack,
                        checked = isLastCourseTrack,
                        clickListener = onTrackClick,
                        longClickActionListener = onTrackLongClick,
                        progress = downloadProgress,
                        downloadStatus = downloadStatus,
                        completedPercent = trackCompletedPercent,
                        completedTrackListener = onCompletedTrackClick,
                    )
                }
                items += sessionItems
            }
            items
        } else {
            adapterItems
        }.also {
            // Runs for both branches, so an empty list also gets a diff, and the return inside
            // also exits reduce.
            val diff = AdapterDiffCalculator(oldItems, it).calculate()
            return CourseInfoUiState(state, it, diff)
        }
    }
}
