/*
 * Holds the five sign-up inputs as public Java fields; none calls notifyPropertyChanged, so bound
 * views are not notified when code writes them.
 */
package app.player.model

/**
 * Mutable holder of the sign-up form's fields; every field stays null until assigned.
 */
class SignUpForm : androidx.databinding.BaseObservable() {
    @JvmField
    var firstName: String? = null

    @JvmField
    var lastName: String? = null

    @JvmField
    var email: String? = null

    @JvmField
    var password: String? = null

    @JvmField
    var confirmPassword: String? = null
}
