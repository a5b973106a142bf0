package com.solvotro.breakthrough.auth

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import app.player.callbacks.SignInHandler
import app.player.model.SignInForm
import app.binding.FragmentBindingProperty
import app.ui.TabCallback
import app.ui.TabServiceConnection
import app.auth.view.ButtonProgressState
import app.auth.view.LoginView
import app.di.FragmentComponent
import app.course.adapter.ViewEffect
import app.course.adapter.ViewModelFragment
import app.util.hideKeyboard
import app.ui.binding.FragmentSignInBinding
import com.solvotro.breakthrough.R
import com.solvotro.breakthrough.core.auth.SignInContract
import com.solvotro.breakthrough.widget.ChromeCustomTab
import java.util.regex.Pattern
import kotlin.reflect.KClass

class SignInFragment : ViewModelFragment<ButtonProgressState, LoginView, SignInContract.ViewModel, Any>(),
    SignInHandler {

  override val viewModelClass: KClass<SignInContract.ViewModel>
    get() = SignInContract.ViewModel::class

  private val _model by lazy { SignInForm() }

  override val binding by FragmentBindingProperty<FragmentSignInBinding>(R.layout.fragment_sign_in)

  override fun inject(injector: FragmentComponent) {
    injector.injectSignInFragment(this)
  }

  override fun onNavigationAction(action: ViewEffect) {
    when (action) {
      is ViewEffect.DisplayScreen -> {
        // Only "home" is handled. Other screen names are dropped here and do not reach the base
        // class.
        when (action.screenName) {
          "home" -> {
            findNavController().navigate(R.id.navigate_to_home,
                bundleOf("courseId" to null))
          }
        }
      }

      else -> {
        super.onNavigationAction(action)
      }
    }
  }

  /**
   * Shared by onViewBound and onForgotPasswordClicked. It holds the context and, once connected, the custom tabs
   * client.
   */
  private val customTabHelper = ChromeCustomTab()

  override fun onViewBound() {
    binding.apply {
      handler = this@SignInFragment
      setForm(_model)
      submitButton.setIndeterminateProgressMode(true)
    }
    val context = requireContext()
    customTabHelper.context = context
    // Connects to the Chrome custom tabs service unless a client is already available
    if (customTabHelper.client == null) {
      val connection = TabServiceConnection(customTabHelper)
      customTabHelper.connection = connection
      // Binding completes asynchronously. Until client is set, onForgotPasswordClicked falls back to a plain
      // ACTION_VIEW intent.
      CustomTabsClient.bindCustomTabsService(context, "com.android.chrome", connection)
    }
    lifecycle.addObserver(customTabHelper)
  }

  /**
   * When the sign up button is clicked, navigates to the [SignUpFragment].
   */
  override fun onSignUpClicked() {
    findNavController().navigate(R.id.navigate_to_sign_up,
        Bundle())
  }

  /**
   * When the Sign in button is clicked, creates a [LoginView.SignInView] using the email and
   * password provided in the layout and emits it to the view model through the [viewEventSubject].
   */
  override fun onSignInClicked(email: String, password: String) {
    hideKeyboard()
    viewEventSubject.onNext(LoginView.SignInView(email, password))
  }

  /**
   * Navigates to the home screen without a selected course.
   */
  override fun navigateToHome() {
    findNavController().navigate(R.id.navigate_to_home,
      bundleOf("courseId" to null))
  }

  /**
   * Opens the forgot password page in a custom tab, or in a browser when no custom tabs client
   * is connected.
   */
  override fun onForgotPasswordClicked() {
    var url = getString(R.string.forgot_password_url)
    val pattern = Pattern.compile("^(http(s)?)://.*$")
    if (!pattern.matcher(url).matches()) {
      url = "http://$url"
    }
    if (customTabHelper.client != null) {
      val context = customTabHelper.context
      if (context != null) {
        val client = customTabHelper.client!!
        val session = client.newSession(TabCallback())
        val customTabsIntent = CustomTabsIntent.Builder(session)
            .setToolbarColor(ContextCompat.getColor(context, R.color.colorPrimary))
            .setShowTitle(true)
            .build()
        // This assignment replaces any flags the builder set. NO_HISTORY drops the tab from the
        // back stack once the user leaves it.
        customTabsIntent.intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or
            Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NO_HISTORY
        customTabsIntent.launchUrl(context, Uri.parse(url))
      }
    } else {
      // Does nothing when context is null. Throws ActivityNotFoundException if no app handles
      // ACTION_VIEW.
      customTabHelper.context?.startActivity(Intent(Intent.ACTION_VIEW).setData(Uri.parse(url)))
    }
  }

  /**
   * Updates the submit button's progress to show the state of the sign in request onto the UI.
   */
  override fun onStateChanged(state: Any) {
    // Throws ClassCastException if any state other than ButtonProgressState arrives.
    state as ButtonProgressState
    binding.run {
      submitButton.progress = state.progress
    }
  }

}
