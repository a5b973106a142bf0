package app.courses.playback

import a.f.a.d.d0.e
import app.di2.SchedulersProvider
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single

/** Works on io and delivers on the main thread, as the holder's e.i. */
fun <T> Observable<T>.observe(schedulers: SchedulersProvider): Observable<T> = e.i(this, schedulers)

/** Works on io and delivers on the main thread, as the holder's e.j. */
fun <T> Single<T>.observe(schedulers: SchedulersProvider): Single<T> = e.j(this, schedulers)

/** Works on io and delivers on the main thread, as the holder's e.h. */
fun <T> Maybe<T>.observeProgress(schedulers: SchedulersProvider): Maybe<T> = e.h(this, schedulers)

/** Works on io and delivers on the main thread. */
fun Completable.observeCompletable(schedulers: SchedulersProvider): Completable =
    subscribeOn(schedulers.io()).observeOn(schedulers.mainThread())
