package app.databinding

import android.view.View
import androidx.fragment.app.Fragment
import app.crashlog.CrashLogMarker
import com.solvotro.breakthrough.MainActivity
import androidx.fragment.app.FragmentManager

class StatusBarFragmentCallback(val activity: MainActivity) : FragmentManager.FragmentLifecycleCallbacks() {
  override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
    // The scrim is hidden only while the reported fragment is a CrashLogMarker.
    val shouldShow = f !is CrashLogMarker
    activity.binding.apply {
      statusBarScrim.visibility = if (shouldShow) View.VISIBLE else View.GONE
    }
  }
}
