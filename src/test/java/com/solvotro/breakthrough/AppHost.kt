package com.solvotro.breakthrough

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.Manifest.permission
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import androidx.test.platform.app.InstrumentationRegistry
import com.segment.analytics.Analytics
import com.solvotro.breakthrough.courses.trackplayer.TrackPlayerService
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import server.BackendServer
import java.time.Duration

/**
 * Plays the host's part for the tests and the launcher, the way a device would: the backend
 * stand-in on this machine (on the port the api_base_url setting names), the permissions an
 * install grants, MainActivity started in Robolectric, and the main looper run while the app's
 * own threads do their work. Tests that use it run with @LazyApplication(LazyLoad.ON), so the
 * application is created after the install.
 */
object AppHost {

    val server: BackendServer by lazy { BackendServer.start(8080) }

    /**
     * Installs the app: grants the manifest's install-time permissions, then creates it in a
     * fresh process (the JVM keeps the analytics SDK's process-wide instances between tests).
     */
    fun context(): Context {
        ReflectionHelpers.getStaticField<MutableList<String>>(Analytics::class.java, "INSTANCES").clear()
        ReflectionHelpers.setStaticField(Analytics::class.java, "singleton", null)
        ReflectionHelpers.callInstanceMethod<Any>(
            Shadow.extract(InstrumentationRegistry.getInstrumentation()), "grantPermissions",
            ClassParameter.from(Array<String>::class.java, arrayOf(
                permission.INTERNET, permission.ACCESS_NETWORK_STATE, permission.FOREGROUND_SERVICE))
        )
        return ApplicationProvider.getApplicationContext()
    }

    fun start(): MainActivity {
        server
        val app = context() as android.app.Application
        // The system creates the player service when the app binds to it.
        val player = Robolectric.buildService(TrackPlayerService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, TrackPlayerService::class.java), player.onBind(Intent(app, TrackPlayerService::class.java))
        )
        return Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    /** Runs the main looper, in real time, until [done] holds. */
    fun waitUntil(seconds: Long = 20, done: () -> Boolean) {
        val end = System.nanoTime() + Duration.ofSeconds(seconds).toNanos()
        while (!done()) {
            check(System.nanoTime() < end) { "timed out" }
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }
    }

    /** The texts of the visible text views, in layout order. */
    fun texts(activity: Activity): List<String> = texts(activity.window.decorView)

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView && view.text.isNotBlank() -> listOf(view.text.toString())
        else -> emptyList()
    }
}
