package app.courses

import a.k.a.k.player.SeekBarListener

/**
 * Adds nothing beyond SeekBarListener, so implementers only receive seek bar callbacks.
 */
interface PlayerDestination : SeekBarListener
