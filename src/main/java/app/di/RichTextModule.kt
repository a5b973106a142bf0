package app.di

import dagger.Module

/**
 * Empty Dagger module, like DownloadsModule, with no bindings.
 */
@Module
class RichTextModule
