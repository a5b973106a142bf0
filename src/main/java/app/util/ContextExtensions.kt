/*
 * Adds Context shortcuts for system services and a running-service check, plus one scheduling rule
 * for every RxJava type: subscribeOn(io) moves the upstream work to the io scheduler and
 * observeOn(mainThread) delivers results on the main thread, so operators chained after
 * applySchedulers also run there. isServiceRunning compares class names against the running
 * services the platform reports, with no cap on how many are listed.
 */
package app.util

import android.app.ActivityManager
import android.app.DownloadManager
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import app.di.SchedulersProvider
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Completable
import io.reactivex.Single

/**
 * The cast throws if the service lookup returns null.
 */
val Context.downloadManager: DownloadManager
    get() = getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager

/**
 * Returns whatever AppUtils.getNotificationManager gives, so both paths agree.
 */
val Context.notificationManager: NotificationManager
    get() = AppUtils.getNotificationManager(this)

/** Whether a service of this class of the app is running now. */
@Suppress("DEPRECATION")
fun Context.isServiceRunning(serviceClass: Class<out Service>): Boolean =
    (getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager)
        .getRunningServices(Int.MAX_VALUE)
        .any { it.service.className == serviceClass.name }

/** Works on io and delivers on the main thread. */
fun <T> Single<T>.applySchedulers(schedulers: SchedulersProvider): Single<T> =
    subscribeOn(schedulers.io()).observeOn(schedulers.mainThread())

/** Works on io and delivers on the main thread. */
fun <T> Maybe<T>.applySchedulers(schedulers: SchedulersProvider): Maybe<T> =
    subscribeOn(schedulers.io()).observeOn(schedulers.mainThread())

/** Works on io and delivers on the main thread. */
fun <T> Flowable<T>.applySchedulers(schedulers: SchedulersProvider): Flowable<T> =
    subscribeOn(schedulers.io()).observeOn(schedulers.mainThread())

/** Works on io and delivers on the main thread. */
fun <T> Observable<T>.applySchedulers(schedulers: SchedulersProvider): Observable<T> =
    subscribeOn(schedulers.io()).observeOn(schedulers.mainThread())

/** Works on io and delivers on the main thread. */
fun Completable.applySchedulers(schedulers: SchedulersProvider): Completable =
    subscribeOn(schedulers.io()).observeOn(schedulers.mainThread())
