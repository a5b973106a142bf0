/*
 * Declares a Dagger module class with no provides methods; the system-service factories take it as
 * a constructor argument.
 */
package app.di

import dagger.Module

@Module
class AppModule
