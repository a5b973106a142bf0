package app.courses.playback

import app.di.SchedulersProvider
import app.util.applySchedulers
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single

/** Works on io and delivers on the main thread. */
fun <T> Observable<T>.observe(schedulers: SchedulersProvider): Observable<T> = applySchedulers(schedulers)

/** Works on io and delivers on the main thread. */
fun <T> Single<T>.observe(schedulers: SchedulersProvider): Single<T> = applySchedulers(schedulers)

/** Works on io and delivers on the main thread. */
fun <T> Maybe<T>.observe(schedulers: SchedulersProvider): Maybe<T> = applySchedulers(schedulers)

/** Works on io and delivers on the main thread. */
fun Completable.observe(schedulers: SchedulersProvider): Completable =
    subscribeOn(schedulers.io()).observeOn(schedulers.mainThread())
