/*
 * Supplies RxJava's io and Android main-thread schedulers through open methods that subclasses can
 * override.
 */
package app.di

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

open class SchedulersProvider {

    open fun io(): Scheduler {
        return Schedulers.io()
    }

    open fun mainThread(): Scheduler {
        return AndroidSchedulers.mainThread()
    }
}
