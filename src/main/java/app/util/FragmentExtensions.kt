/*
 * Adds a keyboard-hiding helper usable from any fragment.
 */
package app.util

import android.content.Context
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment

/**
 * Hides the soft keyboard shown for this fragment's window, if any.
 */
fun Fragment.hideKeyboard() {
    // Prefers the activity's focused view, falls back to the fragment's root view, and returns
    // quietly when neither exists.
    val view = activity?.currentFocus ?: view ?: return
    val manager = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    manager?.hideSoftInputFromWindow(view.windowToken, 0)
}
