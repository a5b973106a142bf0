package app.di

import dagger.Module

/**
 * Empty Dagger module, like PlaceholderModuleA, with no bindings.
 */
@Module
class RichTextModule
