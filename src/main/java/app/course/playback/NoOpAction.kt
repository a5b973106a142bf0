/*
 * An RxJava Action whose run does nothing when invoked.
 */
package app.course.playback

import io.reactivex.functions.Action

object NoOpAction : Action {
	override fun run() {}
}
