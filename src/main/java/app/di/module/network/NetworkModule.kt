/*
 * Declares no members; RetrofitFactory receives an instance of it.
 */
package app.di.module.network

open class NetworkModule {
}
