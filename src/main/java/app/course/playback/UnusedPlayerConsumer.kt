/*
 * Accepts each BooleanResponse and does nothing with it.
 */
package app.course.playback

import app.model.auth.BooleanResponse
import io.reactivex.functions.Consumer

object UnusedPlayerConsumer : Consumer<BooleanResponse> {
  override fun accept(response: BooleanResponse) {
  }
}
