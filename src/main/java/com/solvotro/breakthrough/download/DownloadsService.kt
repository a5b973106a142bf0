package com.solvotro.breakthrough.download

import a.f.a.d.d0.e
import android.app.Notification
import android.app.Service
import android.content.Intent
import android.net.Uri
import android.os.IBinder
import androidx.core.app.NotificationCompat
import app.common.downloads.DownloadBus
import app.common.downloads.DownloadProgress
import app.di2.SchedulersProvider
import app.di.interceptor.CommunicationBus
import app.di.factory.ActiveDownloadFilter
import app.di.factory.AllCompletedFilter
import app.di.factory.DownloadObserver
import app.di.factory.DownloadUpdateMapper
import app.download.DownloadUpdateTypeFilter
import app.di.factory.NotificationPoster
import app.di.factory.ServiceStateMapper
import app.di.factory.ServiceStopConsumer
import com.solvotro.breakthrough.R
import com.solvotro.breakthrough.core.BreakthroughApplication
import javax.inject.Inject
import l.a.y.a_2
import timber.log.Timber

class DownloadsService : Service() {

    @Inject lateinit var busProvider : CommunicationBus
    @Inject lateinit var downloadBus: DownloadBus
    @Inject lateinit var schedulersProvider: SchedulersProvider
    @Inject lateinit var listener: DownloadObserver
    val disposables = a_2()

    fun buildDownloadsNotification(): Notification {
        return NotificationCompat.Builder(this@DownloadsService, "downloads_channel")
            .setContentTitle(getString(R.string.breakthrough_downloads))
            .setSmallIcon(R.drawable.ic_notification)
            .setOnlyAlertOnce(true).build()
    }

    override fun onCreate() {
        super.onCreate()
        (application as BreakthroughApplication).component.inject(this)
        // Passing true also reports changes to descendant URIs of the downloads table.
        contentResolver.registerContentObserver(Uri.parse("content://downloads/my_downloads"), true, listener)

        val serviceStopper = e.i(busProvider.getResultsEvents()
                .filter(DownloadUpdateTypeFilter)
                .map(DownloadUpdateMapper)
                .filter(AllCompletedFilter), schedulersProvider)
                .subscribe(NotificationPoster(this@DownloadsService), Timber::e)
        // Both subscriptions go into disposables, which onDestroy clears.
        disposables.c(serviceStopper)

         val subscription = e.i(downloadBus.observeDownloads(null)
                   .filter(ActiveDownloadFilter)
                   .map(ServiceStateMapper(this@DownloadsService)), schedulersProvider)
                   .subscribe(ServiceStopConsumer(this), Timber::e)
        disposables.c(subscription)
    }

    override fun onDestroy() {
        // Id 2 is the same foreground notification posted in onStartCommand.
        e.Q(this).cancel(2)
        contentResolver.unregisterContentObserver(listener)
        disposables.d()
        super.onDestroy()
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val notificationManager = e.Q(this)
        // If notification 2 is already showing, the service is already in the foreground, and
        // posting it again is skipped.
        val b = notificationManager.activeNotifications.firstOrNull {
            it.id == 2
        }?.notification

        if (b == null) {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                // On Android O and later, the channel must exist before a notification can be
                // posted to it.
                e.A(this, "downloads_channel", R.string.download_channel_name, R.string.download_channel_description)
            }
            startForeground(2, buildDownloadsNotification())
        }

        // START_STICKY lets the system recreate the service after killing it. The intent may then
        // be null, which this method does not read.
        return START_STICKY
    }
}

fun DownloadsService.buildProgressNotification(progress: DownloadProgress): Notification {
    return NotificationCompat.Builder(this@buildProgressNotification, "downloads_channel")
        .setContentTitle(getString(R.string.title_downloading_item, progress.title))
        .setContentText("${progress.percent}%")
        .setSmallIcon(R.drawable.ic_notification)
        .setPriority(NotificationCompat.PRIORITY_LOW)
        .setOnlyAlertOnce(true)
        .setProgress(100, progress.percent, false)
        .build()
}
