/*
 * Sets up process-wide services once, when the app process starts. The instance reference is set
 * during construction, and the dependency component is built lazily on first access. onCreate then
 * runs a fixed sequence: logging, error and crash reporting, starting the track player service,
 * injection, data binding, analytics, Braze activity callbacks, the notification channel and the
 * push token request. Injection must run before analyticsProvider is used.
 */
package com.solvotro.breakthrough.core

import com.braze.BrazeActivityLifecycleCallbackListener
import com.google.android.gms.tasks.TaskExecutors
import android.content.Intent
import android.os.Build
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ProcessLifecycleOwner
import com.google.firebase.iid.FirebaseInstanceId
import com.microsoft.appcenter.AppCenter
import com.microsoft.appcenter.crashes.Crashes
import com.solvotro.breakthrough.R
import app.analytics.event.AnalyticsInitializer
import app.di.ServicesComponent
import app.di.ServicesComponentImpl
import app.crashlog.AppCenterLogTree
import app.crashlog.CrashLogSubscriber
import app.crashlog.Enableable
import app.push.PushTokenListener
import com.solvotro.breakthrough.courses.trackplayer.TrackPlayerService
import androidx.databinding.DataBindingUtil
import androidx.multidex.MultiDexApplication
import io.reactivex.plugins.RxJavaPlugins
import javax.inject.Inject
import timber.log.Timber
import app.util.AppUtils

open class BaseApplication : MultiDexApplication(), LifecycleObserver, Enableable {

	/**
	 * Built once, on first access, with this application as both application and context;
	 * onCreate's injectApplication call is its first use there.
	 */
	val component: ServicesComponent by lazy {
		ServicesComponentImpl.builder().application(this@BaseApplication).context(this@BaseApplication).build()
	}

	/**
	 * Filled by component.injectApplication in onCreate; reading it earlier throws.
	 */
	@Inject
	lateinit var analyticsProvider: AnalyticsInitializer

	// True while the process is at least in the started state
	override fun isEnabled(): Boolean = ProcessLifecycleOwner.get().lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)

	companion object {
		// Assigned in init, so it is set before onCreate runs; only this class can reassign it.
		lateinit var instance: BaseApplication
			private set
	}

	init {
		instance = this
	}

	override fun onCreate() {
		super.onCreate()

		ProcessLifecycleOwner.get().lifecycle.addObserver(this)

		Timber.plant(AppCenterLogTree())

		// Errors RxJava cannot deliver to a subscriber go to CrashLogSubscriber instead of
		// RxJava's default handling.
		RxJavaPlugins.setErrorHandler(CrashLogSubscriber)

		// Crash reporting starts only when the key string is not blank.
		if (!"<app-center-secret>".isBlank()) {
			AppCenter.start(this, "<app-center-secret>", Crashes::class.java)
		}

		val serviceIntent = Intent(this, TrackPlayerService::class.java)
		// From Android O on, a service started this way must call startForeground soon after, or
		// the system stops the app.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			startForegroundService(serviceIntent)
		} else {
			startService(serviceIntent)
		}

		// Must precede analyticsProvider.initialize below, which needs the injected field.
		component.injectApplication(this)
		DataBindingUtil.setDefaultComponent(component.getBindingComponent())

		analyticsProvider.initialize(this)

		registerActivityLifecycleCallbacks(BrazeActivityLifecycleCallbackListener())

		val channelId = getString(R.string.general_channel_id)
		// Notification channels exist only from Android O; the channel is created only when none
		// with this id is registered.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			val hasChannel = AppUtils.getNotificationManager(this).getNotificationChannel(channelId) != null
			if (!hasChannel) {
				AppUtils.createNotificationChannel(this, channelId, R.string.general_channel_name, R.string.general_channel_description)
			}
		}

		// The result of the instance id request is handed to PushTokenListener on the main thread.
		FirebaseInstanceId.getInstance().instanceId.addOnCompleteListener(TaskExecutors.MAIN_THREAD, PushTokenListener(this))
	}

}
