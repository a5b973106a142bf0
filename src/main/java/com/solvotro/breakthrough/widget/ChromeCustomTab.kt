/*
 * The three fields are public and only assigned from outside; unbind clears all of them together,
 * and it runs on destroy only once this object has been added as an observer to a lifecycle.
 */
package com.solvotro.breakthrough.widget

import android.content.Context
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsServiceConnection
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

/**
 * Holds the Chrome custom tabs connection of a screen: the context it was bound from, the service
 * connection and, while the service is bound, its client. Observes the screen's lifecycle and
 * unbinds the service when the screen is destroyed.
 */
class ChromeCustomTab : LifecycleObserver {

    var context: Context? = null

    var client: CustomTabsClient? = null

    var connection: CustomTabsServiceConnection? = null

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun unbind() {
        // Local copy so the null check holds even though the property is mutable.
        val connection = connection
        if (connection != null) {
            context?.unbindService(connection)
        }
        // Cleared even when nothing was bound, so a second call finds no connection and does
        // nothing.
        this.connection = null
        client = null
        context = null
    }
}
