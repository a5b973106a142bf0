package app.databinding

import android.view.View
import androidx.fragment.app.Fragment
import app.crashlog.NoStatusBarScrim
import com.solvotro.breakthrough.MainActivity
import androidx.fragment.app.FragmentManager

class StatusBarFragmentCallback(val activity: MainActivity) : FragmentManager.FragmentLifecycleCallbacks() {
  override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
    // The scrim is hidden only while the reported fragment is a NoStatusBarScrim.
    val shouldShow = f !is NoStatusBarScrim
    activity.binding.apply {
      statusBarScrim.visibility = if (shouldShow) View.VISIBLE else View.GONE
    }
  }
}
