/*
 * The fields are plain JvmField properties, so setting one notifies no data-binding observer.
 */
package app.player.model

/**
 * Mutable holder for the sign-in email and password; either may stay null.
 */
class SignInForm : androidx.databinding.BaseObservable() {
    @JvmField
    var email: String? = null

    @JvmField
    var password: String? = null
}
