/*
 * Signs in with an unknown account so the server answers 400, then raises an RxJava error no
 * stream handles. It checks that both reach AppCenter as handled-error logs by polling, with
 * waitUntil, AppCenter's local log database, where logs wait until they are sent.
 */
package app.crashlog

import android.app.Activity
import android.database.sqlite.SQLiteDatabase
import com.solvotro.breakthrough.AppHost
import io.reactivex.plugins.RxJavaPlugins
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class AppCenterLogTreeTest {

    /** The handled errors AppCenter keeps on the device until it can send them (its log store). */
    private fun handledErrors(activity: Activity): List<String> {
        val db = activity.getDatabasePath("com.microsoft.appcenter.persistence")
        // Until the database file exists there is nothing to read, and opening a missing file
        // read-only would fail.
        if (!db.exists()) return emptyList()
        return SQLiteDatabase.openDatabase(db.path, null, SQLiteDatabase.OPEN_READONLY).use {
            it.rawQuery("SELECT log FROM logs WHERE type = ?", arrayOf("handledError")).use { c ->
                generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList()
            }
        }
    }

    @Test
    fun aLoggedHttpErrorAndAnUncaughtRxErrorReachCrashes() {
        val activity = AppHost.start()
        AppHost.waitUntil { AppHost.texts(activity).contains("Sign in") }
        AppHost.click(activity, "Sign in")
        AppHost.waitUntil { AppHost.texts(activity).contains("Forgot your password?") }
        AppHost.type(activity, "Email address", "nobody${System.nanoTime()}@example.com")
        AppHost.type(activity, "Password", "wrong")
        AppHost.click(activity, "Sign in")
        AppHost.waitUntil {
            // Looks for both the status and the login path inside the stored log's JSON text.
            handledErrors(activity).any { it.contains("\"http_error_status\":\"400\"") && it.contains("login") }
        }
        // Sends the error to RxJava's global error handler, which is the path an error with no
        // subscriber to take it follows.
        RxJavaPlugins.onError(IllegalStateException("an error no stream handled"))
        AppHost.waitUntil { handledErrors(activity).any { it.contains("an error no stream handled") } }
    }
}
