package app.player.model

/**
 * Mutable holder for a primary and a fallback URL; either may stay null.
 */
class PlayerUrlSet : androidx.databinding.BaseObservable() {
    @JvmField
    var primaryUrl: String? = null

    @JvmField
    var fallbackUrl: String? = null
}
