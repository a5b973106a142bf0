/*
 * Makes DataModule a NetworkModule subclass that adds no members.
 */
package app.cache.di

import app.di.module.network.NetworkModule

class DataModule: NetworkModule()
