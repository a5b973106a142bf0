/*
 * Hands the custom tabs client to the given tab once the service connects, and sets it back to
 * null on disconnect. The tab therefore holds a client only between those two events.
 */
package app.ui

import android.content.ComponentName
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsServiceConnection
import com.solvotro.breakthrough.widget.ChromeCustomTab

class TabServiceConnection(private val tab: ChromeCustomTab) : CustomTabsServiceConnection() {
    override fun onCustomTabsServiceConnected(name: ComponentName, client: CustomTabsClient) {
        tab.client = client
    }

    override fun onServiceDisconnected(name: ComponentName) {
        tab.client = null
    }
}
