/*
 * Drives the app through Robolectric with AppHost and checks that signing in and signing up each
 * leave the matching Segment event, with the user's details, in the SDK's on-disk queue. Both
 * tests poll that queue file with waitUntil, since the event lands there some time after the tap.
 */
package app.analytics

import android.app.Activity
import com.solvotro.breakthrough.AppHost
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import java.io.File

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class AnalyticsClientTest {

    /** The events Segment keeps queued on the device while it has no network (its queue file). */
    private fun queued(activity: Activity) =
        File(activity.getDir("segment-disk-queue", 0), "local-dev-key").takeIf { it.exists() }?.readText().orEmpty()

    @Test
    fun signingInQueuesSignedInWithTheEmail() {
        // A nanoTime suffix gives each run its own address, because accounts on the shared
        // BackendServer outlive a single test.
        val email = "analytics${System.nanoTime()}@example.com"
        AppHost.account(email, "pass1", "Pat", "Lee")
        val activity = AppHost.startSignedIn(email)
        // The match is on raw JSON text, so the event's key order and spacing must stay exactly as
        // written here.
        AppHost.waitUntil { queued(activity).contains(""""event":"Signed In","properties":{"email":"$email"}""") }
    }

    @Test
    fun signingUpQueuesSignedUpWithEmailFirstAndLastName() {
        val email = "ada${System.nanoTime()}@example.com"
        val activity = AppHost.start()
        AppHost.waitUntil { AppHost.texts(activity).contains("Create an account") }
        AppHost.click(activity, "Create an account")
        AppHost.waitUntil { AppHost.texts(activity).contains("Already a member?") }
        AppHost.type(activity, "First name", "Ada")
        AppHost.type(activity, "Last name", "Lovelace")
        AppHost.type(activity, "Email address", email)
        AppHost.type(activity, "Password", "secret1")
        AppHost.type(activity, "Repeat password", "secret1")
        AppHost.click(activity, "Create an account")
        AppHost.waitUntil {
            queued(activity).contains(""""event":"Signed Up","properties":{"email":"$email","first_name":"Ada","last_name":"Lovelace"}""")
        }
    }
}
