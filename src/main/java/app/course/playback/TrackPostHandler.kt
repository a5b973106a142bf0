package app.course.playback

import app.courses.model.CourseMeta
import app.courses.model.TrackEntity
import app.courses.model.TrackMeta
import com.solvotro.breakthrough.logic.courses.CoursesViewModel
import unnamed.NoOpSingleConsumer

/**
 * Saves course and track meta locally, then posts both to the service.
 */
class TrackPostHandler(
	private val coursesViewModel: CoursesViewModel,
	private val trackIndex: Int,
) : l.a.a0.n_2<TrackEntity, l.a.y.b> {
	override fun f(track: TrackEntity): l.a.y.b {
		// Both saves run before any post, so the local meta is written even when a post fails.
		val dao = coursesViewModel.dao
		val courseMeta = CourseMeta(track.courseId, track.id)
		dao.saveCourseMeta(a.f.a.d.d0.e.e0(courseMeta))
		val trackMeta = TrackMeta(track.id, trackIndex)
		dao.saveTrackMeta(trackMeta)
		val trackSingle = a.f.a.d.d0.e.j(coursesViewModel.coursesService.postTrack(track.id, trackIndex), coursesViewModel.schedulersProvider)
		// The error consumer only logs. Nothing on the local side is undone.
		val trackSub = trackSingle.i(
			NoOpSingleConsumer.first,
			FunctionConsumerAdapter(LogErrorFn7)
		)
		coursesViewModel.bindToLifecycle(trackSub)
		val courseSingle = a.f.a.d.d0.e.j(coursesViewModel.coursesService.postCourse(track.courseId, track.id), coursesViewModel.schedulersProvider)
		val courseSub = courseSingle.i(NoOpSingleConsumer.second, FunctionConsumerAdapter(LogErrorFn9))
		coursesViewModel.bindToLifecycle(courseSub)
		// Only the course subscription is returned. The track subscription is held only through
		// bindToLifecycle.
		return courseSub
	}
}
