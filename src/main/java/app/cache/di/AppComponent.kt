/*
 * Declares the getters through which callers obtain the app's shared services from one dependency
 * graph instead of building them, so the implementation alone decides how each instance is
 * created.
 */
package app.cache.di

import app.cache.db.AppDataStore
import app.course.mapper.AuthRepository
import app.course.mapper.CourseRepository
import app.di.factory.core.CurrentCourseStore
import app.di.factory.core.UserStore
import app.di.interceptor.CommunicationBus
import app.crashlog.ThrowableFormatter
import app.di.SchedulersProvider

/**
 * Accessors the dependency graph exposes.
 */
interface AppComponent  {

    fun getSchedulers(): SchedulersProvider

    fun getAppDataStore(): AppDataStore

    fun getCourseRepository(): CourseRepository

    fun getCommunicationBus(): CommunicationBus

    /**
     * The same UserStore type is a constructor argument of AuthRepository, which writes the
     * signed-in user into it.
     */
    fun getUserStore(): UserStore
    fun getCourseStore(): CurrentCourseStore
    fun getAuthRepository(): AuthRepository
    fun getThrowableFormatter(): ThrowableFormatter

}
