/*
 * Forwards a title click to the item's callback with its preference id.
 */
package app.preferences.adapter

import android.view.View

class PreferenceClickListener(
  private val item: PreferenceItem
) : View.OnClickListener {

  override fun onClick(view: View) {
    item.listener.invoke(item.preferenceId)
  }
}
