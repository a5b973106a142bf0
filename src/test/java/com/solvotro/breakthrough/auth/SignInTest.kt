/*
 * Drives the sign-in screen end to end. signInScreen opens the screen from a guest's home and can
 * reuse an activity that was already started, so a test can set up the application's shadow first.
 * One test checks that submit stays disabled while the email is malformed, that a wrong password
 * shows the server's rejection and that the right password then signs in. The other test fakes a
 * custom tabs service and checks how the forgot-password page is launched with that service and
 * without it.
 */
package com.solvotro.breakthrough.auth

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.os.Binder
import android.os.IInterface
import android.os.Looper
import android.support.customtabs.ICustomTabsService
import androidx.browser.customtabs.CustomTabsIntent
import androidx.browser.customtabs.CustomTabsService
import com.solvotro.breakthrough.AppHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class SignInTest {

    /** Opens the sign-in screen from the guest's home. */
    private fun signInScreen(activity: Activity = AppHost.start()) = activity.also {
        // Each step waits for text the next screen is expected to show, so clicks do not land on a
        // screen that is still loading.
        AppHost.waitUntil { AppHost.texts(activity).contains("Sign in to see your courses") }
        AppHost.click(activity, "Sign in")
        AppHost.waitUntil { AppHost.texts(activity).contains("Forgot your password?") }
    }

    @Test
    fun aWrongPasswordShowsInvalidCredentialsThenTheRightOneSignsIn() {
        // The nanosecond suffix keeps the address unique across runs against the same server.
        val email = "grace${System.nanoTime()}@example.com"
        // The account is created before the app starts, so the later correct password has
        // something to match.
        AppHost.account(email, "pass1", "Grace", "Hopper")
        val activity = signInScreen()
        val submit = AppHost.view(activity, "Sign in")
        AppHost.type(activity, "Email address", "grace@")
        AppHost.type(activity, "Password", "wrong")
        // "grace@" is not a well-formed address, so submit stays disabled even though a password
        // is present.
        assertFalse(submit.isEnabled)
        // Fields are found by their current text, so the email field is now looked up as "grace@",
        // not by its hint.
        AppHost.view(activity, "grace@").setText(email)
        // A direct setText does not go through AppHost.type, so the main looper is idled to let
        // the form re-evaluate before the button is checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(submit.isEnabled)
        AppHost.click(activity, "Sign in")
        AppHost.waitUntil { AppHost.texts(activity).contains("The email address or password is not correct.") }
        // The password field is likewise found by the text "wrong" that it now holds.
        AppHost.view(activity, "wrong").setText("pass1")
        AppHost.click(activity, "Sign in")
        AppHost.waitUntil { AppHost.texts(activity).contains("Welcome back, Grace") }
    }

    @Test
    fun forgotPasswordOpensItsPageInACustomTabOrElseInTheBrowser() {
        val activity = AppHost.start()
        val app = shadowOf(activity.application)
        // Chrome's custom tabs service, as a device with Chrome has it.
        val chrome = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ICustomTabsService::class.java)) { _, m, _ ->
            if (m.returnType == Boolean::class.javaPrimitiveType) false else null
        }
        // Binding an intent with this action and package now yields this binder, so the app finds
        // a custom tabs provider.
        app.setComponentNameAndServiceForBindServiceForIntent(
            Intent(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION).setPackage("com.android.chrome"),
            ComponentName("com.android.chrome", "CustomTabsService"),
            Binder().apply { attachInterface(chrome as IInterface, ICustomTabsService::class.java.name) })
        signInScreen(activity)
        AppHost.click(activity, "Forgot your password?")
        // nextStartedActivity hands back the oldest recorded start and removes it, so each click's
        // launch is read once.
        val tab = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, tab.action)
        assertEquals("http://127.0.0.1:8080/forgot-password", tab.dataString)
        // The session extra marks a custom tab launch, and NO_HISTORY keeps the tab out of the
        // activity history.
        assertTrue(tab.hasExtra(CustomTabsIntent.EXTRA_SESSION))
        assertTrue(tab.flags and Intent.FLAG_ACTIVITY_NO_HISTORY != 0)

        // Without the service, the next sign-in screen opens the page in the browser.
        app.declareActionUnbindable(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION)
        // Leaving the screen lets signInScreen open a new sign-in screen under the changed binding
        // rules.
        AppHost.click(activity, "Not now")
        signInScreen(activity)
        AppHost.click(activity, "Forgot your password?")
        val browser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, browser.action)
        assertEquals("http://127.0.0.1:8080/forgot-password", browser.dataString)
        // With no session extra, this is a plain ACTION_VIEW for the browser.
        assertFalse(browser.hasExtra(CustomTabsIntent.EXTRA_SESSION))
    }
}
