/*
 * Checks push handling in two stages. First, once the app is started, the messaging token must
 * reach Braze. Then data messages handed straight to BreakthroughMessagingService must become
 * notifications. deliver builds the message intent from fcm_title, fcm_body and an optional
 * fcm_image_url and runs the service's create and start. Notifications are then found by title in
 * the shadow notification manager.
 */
package com.solvotro.breakthrough.core.notifications

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import com.braze.Braze
import com.google.firebase.iid.FirebaseInstanceId
import com.solvotro.breakthrough.AppHost
import com.solvotro.breakthrough.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class BreakthroughMessagingServiceTest {

    /** Delivers a data message to the app's messaging service, as the platform does. */
    private fun deliver(title: String, image: String?) {
        val message = Intent().putExtra("fcm_title", title).putExtra("fcm_body", "Body of $title")
        if (image != null) message.putExtra("fcm_image_url", image)
        // startCommand(0, 1) passes no flags and start id 1.
        Robolectric.buildService(BreakthroughMessagingService::class.java, message).create().startCommand(0, 1)
    }

    @Test
    fun theTokenReachesBrazeAndADataMessageShowsANotificationThatOpensTheApp() {
        val activity = AppHost.start()
        // The token is read from the instance id task's result, which must already be complete
        // here or the !! throws.
        val token = FirebaseInstanceId.getInstance().instanceId.result!!.token
        AppHost.waitUntil { Braze.getInstance(activity).registeredPushToken == token }

        val manager = shadowOf(activity.getSystemService(NotificationManager::class.java))
        val pushed = { title: String -> manager.allNotifications.firstOrNull { it.extras.getString(Notification.EXTRA_TITLE) == title } }
        // The image URL points at the test server, so the notification's picture can be fetched.
        deliver("First", AppHost.server.baseUrl() + "media/cover.png")
        AppHost.waitUntil { pushed("First") != null }
        val first = pushed("First")!!
        // The first id after the stored default of 100.
        assertEquals(first, manager.getNotification(101))
        assertEquals("Body of First", first.extras.getString(Notification.EXTRA_TEXT))
        // A picture extra shows that the image was loaded into the notification.
        assertNotNull(first.extras.get(Notification.EXTRA_PICTURE))
        assertEquals(MainActivity::class.java.name, shadowOf(first.contentIntent).savedIntent.component!!.className)

        // Each message gets its own notification; a tap on one leaves the other's tap alive.
        deliver("Second", null)
        AppHost.waitUntil { pushed("Second") != null }
        // Both pending intents are sent in turn; send throws if an intent has been cancelled, so
        // the second send checks that it survived the first.
        first.contentIntent.send()
        pushed("Second")!!.contentIntent.send()
    }
}
