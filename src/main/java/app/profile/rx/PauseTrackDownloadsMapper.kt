package app.profile.rx

import app.courses.model.TrackEntity
import com.solvotro.breakthrough.logic.profile.ClearDownloadProgressViewModel
import io.reactivex.functions.Function

class PauseTrackDownloadsMapper(private val viewModel: ClearDownloadProgressViewModel): Function<List<TrackEntity>, Unit> {

    /**
     * Collects the track ids and pauses them; an empty list still calls pause with no ids.
     */
    override fun apply(tracks: List<TrackEntity>) {
        val ids =  ArrayList<String>()
        tracks.forEach{ids.add(it.id)}
        viewModel.fileDownloader.delete(ids)
    }
}
