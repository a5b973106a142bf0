/*
 * Wraps the current media item as immutable state; null, the default, means none.
 */
package app.course.player.state

import com.solvotro.breakthrough.core.courses.dtos.MediaItem

data class CurrentItemState(val currentItem: MediaItem? = null)
