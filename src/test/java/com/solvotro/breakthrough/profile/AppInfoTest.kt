package com.solvotro.breakthrough.profile

import android.app.Activity
import android.content.Intent
import android.view.View
import com.solvotro.breakthrough.AppHost
import com.solvotro.breakthrough.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class AppInfoTest {

    companion object {
        /** Opens the preferences list with the home's profile button. */
        fun preferences(activity: Activity) {
            AppHost.waitUntil { AppHost.texts(activity).contains("Sharp Focus") }
            activity.findViewById<View>(R.id.icon)!!.performClick()
            AppHost.waitUntil { AppHost.texts(activity).contains("Contact support") }
        }
    }

    @Test
    fun theListOffersSignInToAGuestAndSignOutOnceSignedIn() {
        val email = "list${System.nanoTime()}@example.com"
        AppHost.account(email, "pass1", "Pat", "Lee")
        val activity = AppHost.start()
        preferences(activity)
        assertEquals(listOf("About", "Watch the introduction", "Terms of use", "Contact support", "Reset course progress",
            "Clear downloaded tracks", "Sign in", "Version 0.49.0"), AppHost.texts(activity).dropLast(1))
        AppHost.tap(activity, "Sign in")
        AppHost.waitUntil { AppHost.texts(activity).contains("Forgot your password?") }
        AppHost.type(activity, "Email address", email)
        AppHost.type(activity, "Password", "pass1")
        AppHost.click(activity, "Sign in")
        AppHost.waitUntil { AppHost.texts(activity).contains("Welcome back, Pat") }
        preferences(activity)
        val texts = AppHost.texts(activity)
        assertTrue(texts.toString(), texts.contains("Sign out") && !texts.contains("Sign in"))
    }

    @Test
    fun aboutOpensTheMarkdownScreen() {
        val activity = AppHost.start()
        preferences(activity)
        AppHost.tap(activity, "About")
        AppHost.waitUntil { AppHost.texts(activity).any { it.contains("Breakthrough offers audio and video courses.") } }
        assertFalse(AppHost.texts(activity).contains("Contact support"))
    }

    @Test
    fun contactSupportStartsAnEmailChooserWithTheDeviceDetails() {
        val activity = AppHost.start()
        preferences(activity)
        AppHost.tap(activity, "Contact support")
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val mail = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, mail.action)
        assertEquals("mailto", mail.selector!!.data!!.scheme)
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT)!!.contains("SDK: 35"))
    }

    @Test
    fun signOutAfterYesReturnsHomeAsAGuest() {
        val email = "out${System.nanoTime()}@example.com"
        AppHost.account(email, "pass1", "Pat", "Lee")
        val activity = AppHost.startSignedIn(email)
        preferences(activity)
        AppHost.tap(activity, "Sign out")
        AppHost.waitUntil { AppHost.dialogTexts().contains("Do you want to sign out?") }
        AppHost.clickInDialog("Yes")
        AppHost.waitUntil { AppHost.texts(activity).contains("Welcome!") }
        preferences(activity)
        assertTrue(AppHost.texts(activity).contains("Sign in"))
    }
}
