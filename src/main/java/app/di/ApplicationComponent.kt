/*
 * Declares accessors for the communication bus, schedulers, course store and course repository,
 * plus MainActivity injection, and extends the fragment injection methods.
 */
package app.di

import app.cache.db.AppDataStore
import app.course.mapper.CourseRepository
import app.di.interceptor.CommunicationBus
import com.solvotro.breakthrough.MainActivity

interface ApplicationComponent : FragmentComponent {
    fun getCommunicationBusProvider(): CommunicationBus
    fun getSchedulers(): SchedulersProvider

    fun getCourseDao(): AppDataStore
    fun getCourseRepository(): CourseRepository

    fun injectMainActivity(target: MainActivity)
}
