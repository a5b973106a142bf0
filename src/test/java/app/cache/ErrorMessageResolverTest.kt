/*
 * Pins down how ErrorMessageResolver turns failures into user-facing text. Fixed HTTP statuses and
 * network or unknown errors map to string resources, and other statuses use the response body's
 * first error message. formatDescription singles out 400. The first three tests resolve strings
 * through the test's own StringResolver, so only the chosen resource id is checked; the last uses
 * the app's real provider to check the wording.
 */
package app.cache

import android.net.ConnectivityManager
import com.solvotro.breakthrough.AppHost
import app.errors.AndroidErrorMessageProvider
import app.errors.provider.StringResolver
import com.google.gson.Gson
import okhttp3.MediaType
import okhttp3.ResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import retrofit2.HttpException
import retrofit2.Response
import java.net.UnknownHostException

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class ErrorMessageResolverTest {

    /**
     * This StringResolver echoes the id it is given, so "string 5" means resource id 5 was chosen.
     */
    private val resolver = ErrorMessageResolver(
        AppHost.context().getSystemService(ConnectivityManager::class.java)!!,
        object : StringResolver {
            override fun resolve(resId: Int) = "string $resId"
        },
        Gson()
    )

    /**
     * Builds the Retrofit exception for a failed call from a status code and a JSON error body.
     */
    private fun http(code: Int, body: String) = HttpException(
        Response.error<Any>(code, ResponseBody.create(MediaType.get("application/json"), body))
    )

    @Test
    fun fixedStatusesAndFailuresGetTheirOwnStrings() {
        assertEquals("string 5", resolver.formatMessage(http(408, "")))
        assertEquals("string 6", resolver.formatMessage(http(500, "")))
        assertEquals("string 9", resolver.formatMessage(http(504, "")))
        assertEquals("string 2", resolver.formatMessage(UnknownHostException()))
        assertEquals("string 1", resolver.formatMessage(IllegalStateException()))
    }

    @Test
    fun otherStatusesShowTheBodysFirstErrorElseTheHttpMessage() {
        assertEquals("Email taken",
            resolver.formatMessage(http(422, """{"errors":[{"message":"Email taken"},{"message":"x"}]}""")))
        // With an empty errors array the resolver falls back to the exception's message, which for
        // Response.error is Retrofit's fixed "Response.error()" text.
        assertEquals("Response.error()", resolver.formatMessage(http(422, """{"errors":[]}""")))
    }

    @Test
    fun onlyA400GetsTheInvalidCredentialsDescription() {
        assertEquals("string 13", resolver.formatDescription(http(400, "")))
        // For 500 the description is the same id that formatMessage returns.
        assertEquals("string 6", resolver.formatDescription(http(500, "")))
    }

    @Test
    fun theAppsProviderGivesEachIdItsOwnMessage() {
        // Resolves through the application's own resources via AndroidErrorMessageProvider, so the
        // expected list is the app's real English text.
        val app = AppHost.context() as android.app.Application
        val shown = ErrorMessageResolver(app.getSystemService(ConnectivityManager::class.java)!!,
            AndroidErrorMessageProvider(app), Gson())
        assertEquals(listOf(
            "The server waited too long for the request (408).", "The server ran into an error (500).",
            "The server does not support this request (501).", "The service is not available right now (503).",
            "The server did not answer in time (504).", "No internet connection.", "Something went wrong. Please try again.",
            "The email address or password is not correct."),
            listOf(408, 500, 501, 503, 504).map { shown.formatMessage(http(it, "")) } + listOf(
                shown.formatMessage(UnknownHostException()), shown.formatMessage(IllegalStateException()),
                shown.formatDescription(http(400, ""))))
    }
}
