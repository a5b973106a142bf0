package app.databinding

import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import app.crashlog.CrashLogMarker
import com.solvotro.breakthrough.MainActivity
import i.m.a.i_2

class StatusBarFragmentCallback(val activity: MainActivity) : i_2.b() {
  override fun a(fm: i_2, f: Fragment) {
    // The scrim is hidden only while the reported fragment is a CrashLogMarker.
    val shouldShow = f !is CrashLogMarker
    MainActivity.getBindingOf(activity).apply {
      statusBarScrim.isVisible = shouldShow
    }
  }
}
