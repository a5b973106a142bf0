/*
 * Declares the single injection method for TrackPlayerFragment, kept apart from FragmentComponent.
 */
package app.di

import com.solvotro.breakthrough.courses.TrackPlayerFragment

interface TrackPlayerFragmentInjector {
    fun injectTrackPlayerFragment(fragment: TrackPlayerFragment)
}
