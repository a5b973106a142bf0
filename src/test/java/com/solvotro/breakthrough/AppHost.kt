/*
 * Test host shared by every Robolectric test. start and restart build the application, bind the
 * player service and launch MainActivity; after that, the app advances only inside waitUntil,
 * which sleeps in real time and idles the main looper by the same step. Screen helpers walk the
 * visible view tree to read texts and to click, type or tap by the words a user sees. call,
 * account and token talk to BackendServer over HTTP. downloads posts a self-repeating main-looper
 * task that plays the system's part between waits.
 */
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

    /**
     * Started on first use and kept for the whole JVM; offline swaps the value this lazy holds for
     * a new server.
     */
    val server: BackendServer by lazy { BackendServer.start(8080) }

    /**
     * Installs the app: grants the manifest's install-time permissions, then creates it in a
     * fresh process (the JVM keeps the analytics, engagement and crash SDKs' and the snackbar
     * queue's process-wide instances and jobs between tests).
     */
    fun context(): Context {
        // Empties the SDKs' static instance registries and singletons, and cancels Braze's
        // coroutine jobs, so the next application's onCreate sets them up afresh instead of
        // finding the last test's.
        ReflectionHelpers.getStaticField<MutableList<String>>(Analytics::class.java, "INSTANCES").clear()
        ReflectionHelpers.setStaticField(Analytics::class.java, "singleton", null)
        ReflectionHelpers.callStaticMethod<Unit>(com.braze.coroutine.BrazeCoroutineScope::class.java, "cancelChildren")
        ReflectionHelpers.setStaticField(com.braze.Braze::class.java, "instance", null)
        ReflectionHelpers.callStaticMethod<Unit>(com.microsoft.appcenter.AppCenter::class.java, "unsetInstance")
        ReflectionHelpers.setStaticField(Class.forName("com.google.android.material.snackbar.SnackbarManager"), "snackbarManager", null)
        // grantPermissions is called reflectively on the instrumentation's shadow and takes the
        // names as one String array.
        ReflectionHelpers.callInstanceMethod<Any>(
            Shadow.extract(InstrumentationRegistry.getInstrumentation()), "grantPermissions",
            ClassParameter.from(Array<String>::class.java, arrayOf(
                permission.INTERNET, permission.ACCESS_NETWORK_STATE, permission.FOREGROUND_SERVICE))
        )
        // With LazyApplication ON, this access is what creates the application, after the resets
        // and grants above.
        return ApplicationProvider.getApplicationContext()
    }

    fun start(): MainActivity {
        // Touching server starts it before the app makes any request.
        server
        val app = context() as android.app.Application
        // The system creates the player service when the app binds to it.
        val player = Robolectric.buildService(TrackPlayerService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, TrackPlayerService::class.java), player.onBind(Intent(app, TrackPlayerService::class.java))
        )
        // setup runs create, start, post-create, resume and visible on the activity.
        return Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    /** Runs the main looper, in real time, until [done] holds. */
    fun waitUntil(seconds: Long = 20, done: () -> Boolean) {
        val end = System.nanoTime() + Duration.ofSeconds(seconds).toNanos()
        while (!done()) {
            // Fails with IllegalStateException "timed out" once the real-time deadline passes with
            // done still false. done is checked before each step, so a condition that already
            // holds returns at once.
            check(System.nanoTime() < end) { "timed out" }
            // The sleep lets the app's own threads run in real time; idleFor then advances the
            // main looper's clock by the same 20 ms and runs whatever fell due.
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }
    }

    /** The texts of the visible text views, in layout order. */
    fun texts(activity: Activity): List<String> = texts(activity.window.decorView)

    private fun texts(view: View): List<String> = when {
        // A hidden view and all its descendants contribute nothing; blank texts are skipped too.
        !view.isShown -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView && view.text.isNotBlank() -> listOf(view.text.toString())
        else -> emptyList()
    }

    /** The visible text view showing [text] (or, while empty, [text] as its hint). */
    fun view(activity: Activity, text: String): TextView =
        find(activity.window.decorView, text) ?: error("no \"$text\" in ${texts(activity)}")

    private fun find(view: View, text: String): TextView? = when {
        !view.isShown -> null
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        // The hint counts only while the field is empty, so once a field is typed into it no
        // longer matches by its hint.
        view is TextView && (view.text.toString() == text || view.text.isEmpty() && view.hint?.toString() == text) -> view
        else -> null
    }

    /** Clicks the visible view showing [text], as a user's tap would. */
    fun click(activity: Activity, text: String) =
        view(activity, text).let { check(it.isEnabled && it.performClick()) { "\"$text\" took no click" } }

    /** Types [value] into the visible empty field whose hint is [hint]; the screen then updates. */
    fun type(activity: Activity, hint: String, value: String) =
        view(activity, hint).setText(value).also { shadowOf(Looper.getMainLooper()).idle() }

    /** Taps the card or row holding the visible text [text]: its nearest clickable ancestor. */
    fun tap(activity: Activity, text: String) {
        var v: View? = view(activity, text)
        // Climbs parent by parent to the first clickable view; reaching the root without one fails
        // the check.
        while (v != null && !v.isClickable) v = v.parent as? View
        check(v?.performClick() == true) { "\"$text\" took no tap" }
    }

    /**
     * The device's media decoders, as ExoPlayer's own Robolectric support (ShadowMediaCodecConfig)
     * supplies them: each passes its input through to the audio / video output.
     */
    fun mediaCodecs() {
        for (mime in listOf("audio/mpeg", "audio/mp4a-latm", "video/avc")) {
            // One decoder per MIME type, named from it, as in host.decoder.audio.mpeg for
            // audio/mpeg.
            val name = "host.decoder." + mime.replace('/', '.')
            val format = android.media.MediaFormat().apply { setString(android.media.MediaFormat.KEY_MIME, mime) }
            org.robolectric.shadows.ShadowMediaCodecList.addCodec(
                org.robolectric.shadows.MediaCodecInfoBuilder.newBuilder().setName(name).setCapabilities(
                    org.robolectric.shadows.MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder()
                        .setMediaFormat(format).setIsEncoder(false).apply {
                            // Only the video entry also declares a colour format, the flexible YUV
                            // 420 one.
                            if (mime.startsWith("video")) setColorFormats(
                                intArrayOf(android.media.MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible))
                        }.build()).build())
            // Each decoder copies its input buffer to its output unchanged; the two 100_000 values
            // are the input and output buffer sizes.
            org.robolectric.shadows.ShadowMediaCodec.addDecoder(name, org.robolectric.shadows.ShadowMediaCodec.CodecConfig(
                100_000, 100_000) { input, output -> output.put(input) })
        }
    }

    /** Calls the stand-in as the user's other device would: POST [body] if given, else GET, with [token] if given. */
    fun call(path: String, body: String?, token: String? = null): String =
        (java.net.URL(server.baseUrl() + path).openConnection() as java.net.HttpURLConnection).run {
            token?.let { setRequestProperty("Authorization", "Bearer $it") }
            // Setting doOutput and writing the body sends a POST; without a body the default GET
            // is used.
            if (body != null) { requestMethod = "POST"; doOutput = true; outputStream.write(body.toByteArray()) }
            // For an error status, reading inputStream throws an IOException, so a failed call
            // surfaces as an exception instead of a body.
            inputStream.readBytes().decodeToString()
        }

    /** Opens an account on the stand-in, as another device would have (POST signup). */
    fun account(email: String, password: String, firstName: String, lastName: String) =
        call("signup", """{"email":"$email","password":"$password","firstName":"$firstName","lastName":"$lastName"}""")

    /** The stand-in's token for [email] (POST login). */
    fun token(email: String, password: String = "pass1") =
        Regex("\"token\":\"(\\w+)\"").find(call("login", """{"email":"$email","password":"$password"}"""))!!.groupValues[1]

    /** The stand-in's track progress for [email] (GET trackprogress as that user). */
    fun trackProgress(email: String) = call("trackprogress", null, token(email))


    /** Bytes each system download moves per tick of [downloads] (about 40 ms of waitUntil). */
    var downloadChunk = 4096

    /**
     * Plays the system's part in the app's downloads, as a device would, on the main looper while
     * waitUntil runs: the device's free space ([freeBytes]), starting the app's DownloadsService
     * when the app starts it (destroying it once it stops itself), and DownloadManager (its
     * requests held by Robolectric's shadow): each request's URL is fetched from the stand-in and
     * written to its destination file, [downloadChunk] bytes a tick, the status and byte counts
     * reported through the shadow and the downloads URI notified. A fetch or write that fails
     * ends the download as FAILED; a removed request is dropped with its partial file.
     */
    fun downloads(app: android.app.Application, freeBytes: Long = 1L shl 30) {
        // The requested free space becomes a block count at ShadowStatFs's block size, registered
        // as total, free and available for both data and external storage; the default 1L shl 30
        // is 1 GiB.
        val blocks = (freeBytes / org.robolectric.shadows.ShadowStatFs.BLOCK_SIZE).toInt()
        org.robolectric.shadows.ShadowStatFs.registerStats(android.os.Environment.getDataDirectory(), blocks, blocks, blocks)
        org.robolectric.shadows.ShadowStatFs.registerStats(android.os.Environment.getExternalStorageDirectory(), blocks, blocks, blocks)
        val manager = app.getSystemService(android.app.DownloadManager::class.java)!!
        // These locals persist across the task's ticks: the running-service list reported to
        // ActivityManager, the current service controller, and, per download id, the fetched body
        // and the destination file.
        val running = mutableListOf<android.app.ActivityManager.RunningServiceInfo>()
        var service: org.robolectric.android.controller.ServiceController<com.solvotro.breakthrough.download.DownloadsService>? = null
        val bodies = mutableMapOf<Long, ByteArray>()
        val files = mutableMapOf<Long, java.io.File>()
        val handler = android.os.Handler(Looper.getMainLooper())
        // Writes the status and byte counts onto the request's shadow, then notifies that
        // request's downloads URI so observers of it see the change.
        fun status(request: android.app.DownloadManager.Request, code: Int, done: Long, total: Long, id: Long) {
            shadowOf(request).apply { status = code; bytesSoFar = done; totalSize = total }
            app.contentResolver.notifyChange(android.net.Uri.parse("content://downloads/my_downloads/$id"), null)
        }
        handler.post(object : Runnable {
            override fun run() {
                // A service that stopped itself is destroyed and dropped from the running list, so
                // isServiceRunning reports it gone from this tick on.
                if (service?.let { shadowOf(it.get()).isStoppedBySelf } == true) {
                    service!!.destroy(); service = null; running.clear()
                }
                // Start intents are taken and cleared on each tick, so each is delivered once; the
                // first creates the service, and later ones reach the same instance's
                // onStartCommand.
                val started = shadowOf(app).allStartedServices.filter { it.component?.className == com.solvotro.breakthrough.download.DownloadsService::class.java.name }
                shadowOf(app).clearStartedServices()
                for (intent in started) {
                    service = (service ?: Robolectric.buildService(com.solvotro.breakthrough.download.DownloadsService::class.java, intent).create()
                        .also { running += android.app.ActivityManager.RunningServiceInfo().apply { this.service = intent.component } })
                        .startCommand(0, 1)
                }
                shadowOf(app.getSystemService(android.app.ActivityManager::class.java)!!).setServices(running)
                val cursor = manager.query(android.app.DownloadManager.Query())
                val ids = mutableListOf<Long>()
                // Collects every id the manager still holds. Ids that had a file on an earlier
                // tick but are missing now were removed, so they lose their body and partial file.
                if (cursor.moveToFirst()) do ids += cursor.getLong(cursor.getColumnIndex(android.app.DownloadManager.COLUMN_ID)) while (cursor.moveToNext())
                cursor.close()
                (files.keys - ids.toSet()).forEach { bodies.remove(it); files.remove(it)!!.delete() }
                for (id in ids) {
                    val request = shadowOf(manager).getRequest(id)
                    val shadow = shadowOf(request)
                    // A freshly enqueued request reads status 0 in the shadow and is treated as
                    // pending.
                    if (shadow.status == 0) shadow.status = android.app.DownloadManager.STATUS_PENDING
                    // Successful and failed downloads are left alone, so they never advance or get
                    // reported again.
                    if (shadow.status != android.app.DownloadManager.STATUS_PENDING && shadow.status != android.app.DownloadManager.STATUS_RUNNING) continue
                    val file = files.getOrPut(id) { java.io.File(shadow.destination.path!!) }
                    try {
                        // The first tick for an id fetches the whole body in one read and deletes
                        // any old file, so the appends below start from empty. An IOException
                        // here, such as one from an error status, fails the download.
                        val body = bodies.getOrPut(id) { java.net.URL(shadow.uri.toString()).readBytes().also { file.delete() } }
                        // Advances at most downloadChunk bytes per tick: a 10,000-byte body at
                        // 4096 reports 4096, then 8192, then 10,000 as SUCCESSFUL.
                        val done = minOf(body.size.toLong(), shadow.bytesSoFar + downloadChunk)
                        file.parentFile?.mkdirs()
                        // Appends just the slice between the old and new counts, so the file
                        // always holds exactly the reported bytes.
                        java.io.FileOutputStream(file, true).use { it.write(body, shadow.bytesSoFar.toInt(), (done - shadow.bytesSoFar).toInt()) }
                        val finished = done == body.size.toLong()
                        status(request, if (finished) android.app.DownloadManager.STATUS_SUCCESSFUL else android.app.DownloadManager.STATUS_RUNNING, done, body.size.toLong(), id)
                    } catch (e: java.io.IOException) {
                        status(request, android.app.DownloadManager.STATUS_FAILED, shadow.bytesSoFar, shadow.totalSize, id)
                    }
                }
                // Re-posts itself every 20 ms of looper time, so it runs only while something such
                // as waitUntil idles the main looper, and it never stops.
                handler.postDelayed(this, 20)
            }
        })
    }

    /** The texts of the dialog on screen (the latest shown), in layout order. */
    fun dialogTexts(): List<String> =
        org.robolectric.shadows.ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { texts(it.window!!.decorView) }.orEmpty()

    /** Clicks the button showing [text] in the dialog on screen, as a user's tap would. */
    fun clickInDialog(text: String) {
        val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog() ?: error("no dialog")
        // Fails, listing the dialog's visible texts, when no shown text view matches or the match
        // has no click listener.
        check(find(dialog.window!!.decorView, text)?.performClick() == true) { "\"$text\" took no click in ${dialogTexts()}" }
    }

    /**
     * Starts the app and signs in to an account opened on the stand-in ([account]) through the
     * home's sign-in card and the sign-in screen, as the user would; returns at the welcome line.
     */
    fun startSignedIn(email: String, password: String = "pass1", firstName: String = "Pat"): MainActivity {
        val activity = start()
        // Waits for the home's sign-in card before clicking it. The second Sign in click is the
        // screen's submit button, found once the screen shows "Forgot your password?".
        waitUntil { texts(activity).contains("Sign in") }
        click(activity, "Sign in")
        waitUntil { texts(activity).contains("Forgot your password?") }
        type(activity, "Email address", email)
        type(activity, "Password", password)
        click(activity, "Sign in")
        // The welcome line names firstName, so it must match the name the account was opened with.
        waitUntil { texts(activity).contains("Welcome back, $firstName") }
        return activity
    }

    /** Opens an account for [email] (Pat, pass1) owning [courses] on the stand-in, then starts the app signed in to it. */
    fun startOwning(email: String, vararg courses: String): MainActivity {
        account(email, "pass1", "Pat", "Lee")
        // The courses are granted on the server before the app starts, so the signed-in app finds
        // them there.
        courses.forEach { server.grant(email, it) }
        return startSignedIn(email)
    }

    /** Runs [block] with the stand-in stopped (the server cannot be reached), then starts it anew. */
    fun offline(block: () -> Unit) {
        // While the server is stopped, every request from the app fails to connect.
        server.stop()
        try {
            block()
        } finally {
            // Puts a new server on port 8080 into the lazy's cached value by reflection, because a
            // Kotlin lazy cannot be reassigned; later reads of server get the new one.
            ReflectionHelpers.setField(ReflectionHelpers.getStaticField<Lazy<BackendServer>>(AppHost::class.java, "server\$delegate"), "_value", BackendServer.start(8080))
        }
    }

    /**
     * Starts the app again as after its process was killed: a new object graph (nothing the last
     * one held in memory) over the same files (preferences, database), then MainActivity.
     */
    fun restart(): MainActivity {
        val application = context() as com.solvotro.breakthrough.core.BaseApplication
        // Swaps the application's lazy component for a fresh one, so the next access builds a new
        // graph while files and preferences on disk stay.
        ReflectionHelpers.setField(application, "component\$delegate", lazy<app.di.ServicesComponent> {
            app.di.ServicesComponentImpl.builder().application(application).context(application).build()
        })
        // onCreate runs again by hand, because the application object itself is reused.
        application.onCreate()
        val player = Robolectric.buildService(TrackPlayerService::class.java).create().get()
        shadowOf(application).setComponentNameAndServiceForBindService(
            ComponentName(application, TrackPlayerService::class.java), player.onBind(Intent(application, TrackPlayerService::class.java))
        )
        return Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }
}
