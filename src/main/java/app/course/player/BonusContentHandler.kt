package app.course.player

import app.course.adapter.Reloadable
import app.player.callbacks.PlaybackListener

/**
 * The bonus content screen's handler: mini player clicks with back and reload; it declares no
 * members of its own.
 */
interface BonusContentHandler : PlaybackListener, Reloadable
