/*
 * Keeps downloads visible as a foreground service. onStartCommand puts up a generic notification
 * under id 2 when none is showing. onCreate subscribes to progress updates, which become
 * notifications, and to bus results, which stop the service once every download is complete; it
 * also registers the injected DownloadObserver on the downloads provider. onDestroy undoes all of
 * this.
 */
package com.solvotro.breakthrough.download

import android.app.Notification
import android.app.Service
import android.content.Intent
import android.net.Uri
import android.os.IBinder
import androidx.core.app.NotificationCompat
import app.download.DownloadProgressSource
import app.download.ProgressUpdate
import app.di.SchedulersProvider
import app.di.interceptor.CommunicationBus
import app.di.factory.ActiveDownloadFilter
import app.di.factory.AllCompletedFilter
import app.di.factory.DownloadObserver
import app.di.factory.DownloadUpdateMapper
import app.di.factory.DownloadUpdateFilter
import app.di.factory.NotificationPoster
import app.di.factory.ServiceStateMapper
import app.di.factory.ServiceStopConsumer
import com.solvotro.breakthrough.R
import com.solvotro.breakthrough.core.BreakthroughApplication
import javax.inject.Inject
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber
import app.util.AppUtils
import app.util.applySchedulers

class DownloadsService : Service() {

    @Inject lateinit var bus : CommunicationBus
    @Inject lateinit var downloadBus: DownloadProgressSource
    @Inject lateinit var schedulers: SchedulersProvider
    @Inject lateinit var listener: DownloadObserver
    /**
     * Holds both streams; onDestroy disposes it, after which any later addition would be disposed
     * at once.
     */
    val disposables = CompositeDisposable()

    fun buildDownloadsNotification(): Notification {
        return NotificationCompat.Builder(this@DownloadsService, "downloads_channel")
            .setContentTitle(getString(R.string.breakthrough_downloads))
            .setSmallIcon(R.drawable.ic_notification)
            .setOnlyAlertOnce(true).build()
    }

    override fun onCreate() {
        super.onCreate()
        (application as BreakthroughApplication).component.injectDownloadsService(this)
        // true also reports changes under child URIs.
        contentResolver.registerContentObserver(Uri.parse("content://downloads/my_downloads"), true, listener)

        // Only bus results that are download updates and, once mapped, report all downloads
        // complete reach ServiceStopConsumer.
        val serviceStopper = bus.observeResults()
                .filter(DownloadUpdateFilter)
                .map(DownloadUpdateMapper)
                .filter(AllCompletedFilter)
                .applySchedulers(schedulers)
                .subscribe(ServiceStopConsumer(this), Timber::e)
        disposables.add(serviceStopper)

         val subscription = downloadBus.progressFor(null)
                   .filter(ActiveDownloadFilter)
                   .map(ServiceStateMapper(this@DownloadsService))
                   .applySchedulers(schedulers)
                   .subscribe(NotificationPoster(this@DownloadsService), Timber::e)
        disposables.add(subscription)
    }

    override fun onDestroy() {
        // Removes the id 2 notification, then unregisters the observer and disposes both streams.
        AppUtils.getNotificationManager(this).cancel(2)
        contentResolver.unregisterContentObserver(listener)
        disposables.dispose()
        super.onDestroy()
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val notificationManager = AppUtils.getNotificationManager(this)
        // Checks for a notification already showing under id 2, so a repeat start does not replace
        // shown progress with the generic notification.
        val activeNotification = notificationManager.activeNotifications.firstOrNull {
            it.id == 2
        }?.notification

        if (activeNotification == null) {
            // On Android O and later the channel must exist before anything is posted to it.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                AppUtils.createNotificationChannel(this, "downloads_channel", R.string.download_channel_name, R.string.download_channel_description)
            }
            startForeground(2, buildDownloadsNotification())
        }

        // START_STICKY asks the system to recreate the service after it is killed; onStartCommand
        // then runs again, possibly with a null intent.
        return START_STICKY
    }
}

/**
 * Builds a determinate bar out of 100: progress 42 shows "42%" and fills 42 of 100. Low priority
 * and alert-once keep repeated updates quiet.
 */
fun DownloadsService.buildProgressNotification(progress: ProgressUpdate): Notification {
    return NotificationCompat.Builder(this@buildProgressNotification, "downloads_channel")
        .setContentTitle(getString(R.string.title_downloading_item, progress.name))
        .setContentText("${progress.progress}%")
        .setSmallIcon(R.drawable.ic_notification)
        .setPriority(NotificationCompat.PRIORITY_LOW)
        .setOnlyAlertOnce(true)
        .setProgress(100, progress.progress, false)
        .build()
}
