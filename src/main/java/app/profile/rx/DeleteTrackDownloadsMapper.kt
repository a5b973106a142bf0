/*
 * Turns a list of track entities into one delete call on the view model's fileDownloader. A new
 * ArrayList is built per call, with ids in list order and duplicates kept. The function's result
 * is Unit.
 */
package app.profile.rx

import app.courses.model.TrackEntity
import com.solvotro.breakthrough.logic.profile.ClearDownloadProgressViewModel
import io.reactivex.functions.Function

class DeleteTrackDownloadsMapper(private val viewModel: ClearDownloadProgressViewModel): Function<List<TrackEntity>, Unit> {

    /**
     * Collects the track ids and deletes their downloads; an empty list still calls delete with no ids.
     */
    override fun apply(tracks: List<TrackEntity>) {
        val ids =  ArrayList<String>()
        tracks.forEach{ids.add(it.id)}
        viewModel.fileDownloader.delete(ids)
    }
}
