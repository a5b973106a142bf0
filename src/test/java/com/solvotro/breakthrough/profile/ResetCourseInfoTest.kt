package com.solvotro.breakthrough.profile

import com.solvotro.breakthrough.AppHost
import com.solvotro.breakthrough.core.BaseApplication
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import java.net.HttpURLConnection
import java.net.URL

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class ResetCourseInfoTest {

    /** Calls the stand-in as the user's other device would, with the user's token. */
    private fun call(path: String, body: String?, token: String): String =
        (URL(AppHost.server.baseUrl() + path).openConnection() as HttpURLConnection).run {
            setRequestProperty("Authorization", "Bearer $token")
            if (body != null) { requestMethod = "POST"; doOutput = true; outputStream.write(body.toByteArray()) }
            inputStream.readBytes().decodeToString()
        }

    @Test
    fun resetClearsTheCourseProgressLocallyAndOnTheServerAndKeepsTheOthers() {
        val email = "reset${System.nanoTime()}@example.com"
        AppHost.account(email, "pass1", "Pat", "Lee")
        val login = (URL(AppHost.server.baseUrl() + "login").openConnection() as HttpURLConnection).run {
            requestMethod = "POST"; doOutput = true
            outputStream.write("""{"email":"$email","password":"pass1"}""".toByteArray())
            inputStream.readBytes().decodeToString()
        }
        val token = Regex("\"token\":\"(\\w+)\"").find(login)!!.groupValues[1]
        for (course in listOf("course-calm", "course-sleep")) {
            call("lastPlayed", """{"trackId":"$course-s1-t1","programUUID":"$course"}""", token)
            call("trackprogress", """{"trackId":"$course-s1-t1","progress":30}""", token)
        }
        val activity = AppHost.startSignedIn(email)
        AppInfoTest.preferences(activity)
        AppHost.tap(activity, "Reset course progress")
        AppHost.waitUntil { AppHost.texts(activity).containsAll(listOf("Calm Mind", "Deep Sleep")) }
        AppHost.tap(activity, "Calm Mind")
        AppHost.waitUntil { AppHost.dialogTexts().contains("Mark every track of Calm Mind as not played?") }
        AppHost.clickInDialog("Yes")
        AppHost.waitUntil { AppHost.texts(activity).contains("The course progress was reset.") }
        val texts = AppHost.texts(activity)
        assertTrue(texts.toString(), texts.contains("Deep Sleep") && !texts.contains("Calm Mind"))
        val server = call("trackprogress", null, token)
        assertFalse(server, server.contains("course-calm"))
        assertTrue(server, server.contains("course-sleep"))
        val store = (activity.application as BaseApplication).component.getAppDataStore()
        assertEquals(listOf("course-sleep"), store.getFavorites().subscribeOn(Schedulers.io()).blockingGet().map { it.id })
        assertEquals(listOf("course-sleep-s1-t1"), store.getProgressList().subscribeOn(Schedulers.io()).blockingGet().map { it.id })
    }
}
