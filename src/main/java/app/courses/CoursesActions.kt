/*
 * Implementers handle sign-up, sign-in, profile, sync and sign-in-dialog-closed events, along with
 * every SeekBarListener and PlaybackListener callback.
 */
package app.courses

import app.player.callbacks.PlaybackListener
import app.player.callbacks.SeekBarListener

/**
 * Joins the button callbacks with the seek bar and playback listeners.
 */
interface CoursesActions : SeekBarListener, PlaybackListener {

    fun onSignUpClicked()

    fun onSignInClicked()

    fun onProfileClicked()

    fun onSyncClicked()

    fun onSignInDialogClosed()
}
