/*
 * Exercises the sign-up form. signUpScreen starts the app, goes from the guest's home to the form
 * and fills in both names, leaving email and passwords to each test. One test creates a fresh
 * account and expects a confirmation message followed by the signed-in home. The other test walks
 * the form's validation field by field, then submits an email that already has an account and
 * expects the server's error.
 */
package com.solvotro.breakthrough.auth

import android.app.Activity
import android.os.Looper
import android.widget.TextView
import com.solvotro.breakthrough.AppHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class SignUpTest {

    /** Opens the sign-up screen from the guest's home and fills in the names. */
    private fun signUpScreen(): Activity = AppHost.start().also { activity ->
        AppHost.waitUntil { AppHost.texts(activity).contains("Create an account") }
        AppHost.click(activity, "Create an account")
        AppHost.waitUntil { AppHost.texts(activity).contains("Already a member?") }
        AppHost.type(activity, "First name", "Ada")
        AppHost.type(activity, "Last name", "Lovelace")
    }

    @Test
    fun aNewUserSignsUpAndLandsHomeWelcomedByFirstName() {
        val activity = signUpScreen()
        // The nanosecond suffix makes the email new on every run, so the server accepts it.
        AppHost.type(activity, "Email address", "ada${System.nanoTime()}@example.com")
        AppHost.type(activity, "Password", "secret1")
        AppHost.type(activity, "Repeat password", "secret1")
        AppHost.click(activity, "Create an account")
        // The two waits run in order, so the confirmation message must be seen before the home
        // greeting.
        AppHost.waitUntil { AppHost.texts(activity).contains("Your account has been created.") }
        AppHost.waitUntil { AppHost.texts(activity).contains("Welcome back, Ada") }
        assertTrue(AppHost.texts(activity).containsAll(listOf("Calm Mind", "Deep Sleep")))
    }

    @Test
    fun submitNeedsAValidFormTheConfirmationShowsItsStateAndAServerErrorIsShown() {
        val email = "taken${System.nanoTime()}@example.com"
        AppHost.account(email, "other1", "Someone", "Else")
        val activity = signUpScreen()
        val submit = AppHost.view(activity, "Create an account")
        val confirmation = AppHost.view(activity, "Repeat password")
        // setText skips AppHost.type, so each entry idles the main looper to let the form's
        // watchers run before the next assertion.
        fun enter(field: TextView, text: String) = field.setText(text).also { shadowOf(Looper.getMainLooper()).idle() }
        enter(AppHost.view(activity, "Email address"), "not-an-email")
        enter(AppHost.view(activity, "Password"), "secret1")
        assertFalse(submit.isEnabled)
        assertNull(confirmation.error)
        // compoundDrawables[2] is the right-hand drawable; while the confirmation is empty it
        // shows no mark.
        assertNull(confirmation.compoundDrawables[2])
        enter(confirmation, "secret2")
        assertEquals("The passwords do not match.", confirmation.error?.toString())
        assertFalse(submit.isEnabled)
        enter(confirmation, "secret1")
        assertNull(confirmation.error)
        // Matching passwords clear the error and set the right drawable, but the malformed email
        // still keeps submit disabled.
        assertNotNull(confirmation.compoundDrawables[2])
        assertFalse(submit.isEnabled)
        // The email field is found by its current text, "not-an-email".
        enter(AppHost.view(activity, "not-an-email"), email)
        assertTrue(submit.isEnabled)
        AppHost.click(activity, "Create an account")
        AppHost.waitUntil { AppHost.texts(activity).contains("An account with this email already exists") }
        // After the server error, the button's label must read "Create an account" again.
        assertEquals("Create an account", submit.text.toString())
    }
}
