/*
 * Calls back on each layout pass that has a positive width and height and a new width, and
 * unregisters once a pass repeats the last width. Example: widths 0, 300, 320, 320 call back at
 * 300 and 320, then remove the listener.
 */
package app.ui.layout

import android.view.View
import android.view.ViewTreeObserver

class WidthChangeListener(val view: View, val callback: ((view: View) -> Unit)) :
    ViewTreeObserver.OnGlobalLayoutListener {

    var cachedWidth: Int? = null

    override fun onGlobalLayout() {
        if (cachedWidth != null && cachedWidth == view.measuredWidth) {
            view.viewTreeObserver.removeOnGlobalLayoutListener(this)
        } else if (view.measuredWidth > 0 && view.measuredHeight > 0 /*
           Only dispatch when the measured width differs from the last dispatched one.
         */
            && (cachedWidth == null || cachedWidth != view.measuredWidth)
        ) {
            cachedWidth = view.measuredWidth
            callback(view)
        }
    }
}
