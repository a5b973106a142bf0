/*
 * Type that declares nothing of its own beyond what SeekBarListener already defines.
 */
package app.courses

import app.player.callbacks.SeekBarListener

interface PlayerDestination : SeekBarListener
