/*
 * Holds one mutable TrackPlayerFragment injector for the whole process, and it stays null until
 * something assigns it.
 */
package app.di

object TrackPlayerInjectorHolder {
    var injector: TrackPlayerFragmentInjector? = null
}
