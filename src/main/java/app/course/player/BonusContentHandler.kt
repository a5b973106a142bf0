package app.course.player

import app.course.adapter.Reloadable
import app.player.callbacks.PlaybackListener

/**
 * Combines playback listening with reload support and declares no members of its own.
 */
interface VideoPlayerNavigation : PlaybackListener, Reloadable
