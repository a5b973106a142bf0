/*
 * Custom tabs callback that ignores every navigation event.
 */
package app.ui

import android.os.Bundle
import androidx.browser.customtabs.CustomTabsCallback

internal class TabCallback : CustomTabsCallback() {
    override fun onNavigationEvent(navigationEvent: Int, extras: Bundle?) = Unit
}
