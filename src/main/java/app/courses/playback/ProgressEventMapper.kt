package app.courses.playback

import app.di.interceptor.ResultEvent
import io.reactivex.functions.Function

/**
 * Casts any bus event to ProgressCleared, and other event types throw ClassCastException.
 */
object ProgressEventMapper : Function<Any, ResultEvent.ProgressCleared> {
    override fun apply(t: Any): ResultEvent.ProgressCleared = t as ResultEvent.ProgressCleared
}
