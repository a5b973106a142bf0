package app.di

import dagger.Module

/**
 * Module of the per-play track player component; its view model binding is built by
 * TrackPlayerViewModelProvider.
 */
@Module
class TrackPlayerModule
