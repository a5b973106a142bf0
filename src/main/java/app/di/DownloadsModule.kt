/*
 * Declares a Dagger module class for downloads with no provides methods.
 */
package app.di

import dagger.Module

@Module
class DownloadsModule
