/*
 * Saves a track's course meta and progress through the dao, then posts track and course progress
 * to the courses service. Both posts use the view model's schedulers, ignore results, and send
 * failures to TrackPostErrorLogger or CoursePostErrorLogger. Each subscription is bound to the
 * view model's lifecycle.
 */
package app.course.playback

import app.courses.model.CourseMeta
import app.courses.model.TrackEntity
import app.courses.model.TrackMeta
import com.solvotro.breakthrough.logic.courses.CoursesViewModel
import app.util.applySchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function

class TrackPostHandler(
	private val coursesViewModel: CoursesViewModel,
	private val progress: Int,
) : Function<TrackEntity, Disposable> {
	override fun apply(track: TrackEntity): Disposable {
		val dao = coursesViewModel.dao
		val courseMeta = CourseMeta(track.courseId, track.id)
		dao.saveCourseMeta(listOf(courseMeta))
		val trackMeta = TrackMeta(track.id, progress)
		dao.saveProgress(trackMeta)
		// The remote track post starts only after both dao saves have returned.
		val trackSingle = coursesViewModel.coursesService.postTrackProgress(track.id, progress).applySchedulers(coursesViewModel.schedulersProvider)
		val trackSub = trackSingle.subscribe(
			NoOpSingleConsumer.first,
			FunctionConsumerAdapter(TrackPostErrorLogger)
		)
		coursesViewModel.bindToLifecycle(trackSub)
		val courseSingle = coursesViewModel.coursesService.postCourseProgress(track.courseId, track.id).applySchedulers(coursesViewModel.schedulersProvider)
		val courseSub = courseSingle.subscribe(NoOpSingleConsumer.second, FunctionConsumerAdapter(CoursePostErrorLogger))
		coursesViewModel.bindToLifecycle(courseSub)
		// Only the course-progress subscription is returned; the track subscription is held only
		// through bindToLifecycle.
		return courseSub
	}
}
