package com.solvotro.breakthrough

import android.content.pm.ActivityInfo
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.databinding.StatusBarFragmentCallback
import app.binding.BindingHolder
import app.course.player.state.EmptyMarker
import app.di.ApplicationComponent
import app.di.ServicesComponent
import app.di.AppComponentImpl
import app.course.adapter.BaseViewModelActivity
import app.course.adapter.Trigger
import app.ui.binding.ActivityMainBinding
import com.solvotro.breakthrough.core.BreakthroughApplication
import com.solvotro.breakthrough.core.courses.MainContract

class MainActivity : BaseViewModelActivity<EmptyMarker, Any, MainContract.ViewModel>() {

  /**
   * Holder for the binding of the MainActivity.
   */
  private val bindingHolder = BindingHolder<ActivityMainBinding>(R.layout.activity_main)

  // TODO make a lazy delegate exstention function
  override val injector: ApplicationComponent by lazy {
    // Built once on first access and reused. It reads the application's component, so it must not
    // be read before the activity is attached to its application.
    AppComponentImpl.builder()
      .appComponent(appComponent)
      .activity(this)
      .build()
  }

  private val appComponent: ServicesComponent
    get() = (application as BreakthroughApplication).component

  /**
   * Gets the binding object for the Activity, setting the content view on first access.
   */
  val binding: ActivityMainBinding
    get() {
      // The first read inflates the layout and sets it as the content view. Later reads return the
      // same binding.
      if (bindingHolder.binding == null) {
        bindingHolder.binding = DataBindingUtil.setContentView(this, bindingHolder.layoutId)
      }
      // Never null here, because the branch above assigns it when it is missing.
      return bindingHolder.binding!!
    }

  /**
   * The instance of the NavController to handle navigation actions in the activity.
   */
  lateinit var navController: NavController

  /**
   * Locks the orientation to portrait and registers the fragment lifecycle callback on the
   * fragments of the nav host.
   */
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

    // The layout must contain a NavHostFragment with this id; otherwise the cast throws.
    val navHostFragment = supportFragmentManager.findFragmentById(R.id.main_container) as NavHostFragment
    with (navHostFragment.childFragmentManager) {
      // Passing false means the callback sees only direct children of the nav host, not fragments
      // nested inside them.
      registerFragmentLifecycleCallbacks(StatusBarFragmentCallback(this@MainActivity), false)
    }
  }

  /**
   * If the first fragment of the nav host is a [Trigger], it handles the back press itself,
   * otherwise the back press goes to the back pressed dispatcher.
   */
  override fun onBackPressed() {
    val childFragmentManager =
      supportFragmentManager.findFragmentById(R.id.main_container)!!.childFragmentManager
    // Only the first child is checked, and this throws if the nav host has no child fragments.
    val child = childFragmentManager.fragments[0]
    if (child is Trigger) {
      child.fire()
    } else {
      onBackPressedDispatcher.onBackPressed()
    }
  }

  fun canGoBack(): Boolean {
    // Returns false when there is no destination to go up to. navController must be assigned
    // before this runs, or reading it throws.
    return navController.navigateUp()
  }
}
