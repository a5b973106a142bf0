package com.solvotro.breakthrough.auth

import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import app.player.callbacks.SignUpHandler
import app.player.model.SignUpForm
import app.binding.FragmentBindingProperty
import app.auth.view.ButtonProgressViewState
import app.auth.view.RegistrationView
import app.di.FragmentComponent
import app.course.adapter.ViewEffect
import app.course.adapter.ViewModelFragment
import app.util.hideKeyboard
import app.ui.binding.FragmentSignUpBinding
import com.solvotro.breakthrough.R
import com.solvotro.breakthrough.core.auth.SignUpContract
import kotlin.reflect.KClass

class SignUpFragment : ViewModelFragment<ButtonProgressViewState, RegistrationView, SignUpContract.ViewModel, Any>(),
    SignUpHandler {

  override val viewModelClass: KClass<SignUpContract.ViewModel>
    get() = SignUpContract.ViewModel::class

  private val _model by lazy { SignUpForm() }

  override val binding by FragmentBindingProperty<FragmentSignUpBinding>(R.layout.fragment_sign_up)

  override fun inject(injector: FragmentComponent) {
    injector.injectSignUpFragment(this)
  }

  override fun onNavigationAction(action: ViewEffect) {
    when (action) {
      is ViewEffect.DisplayScreen -> {
        // Only "success" is handled here. Other screens and effects go to the base class.
        when (action.screenName) {
          "success" -> {
            findNavController().navigate(R.id.navigate_to_account_created,
                bundleOf())
          }
          else -> {
            super.onNavigationAction(action)
          }
        }
      }
      else -> super.onNavigationAction(action)
    }
  }

  override fun onViewBound() {
    binding.apply {
      setFormModel(_model)
      setHandler(this@SignUpFragment)
      submitButton.setIndeterminateProgressMode(true)
    }
  }

  /**
   * When the Sign up button is clicked, creates a [RegistrationView.SignUpView] using the
   * email, password and names provided in the layout and emits it to the
   * view model through the [viewEventSubject].
   */
  override fun onSignUpClicked() {
    hideKeyboard()
    // Each !! throws if that form field is still null, so the event is sent only when all four
    // fields have values.
    viewEventSubject.onNext(
        RegistrationView.SignUpView(
            email = _model.email!!,
            password = _model.password!!,
            firstName = _model.firstName!!,
            lastName = _model.lastName!!
        )
    )
  }

  /**
   * Navigates to the [SignInFragment].
   */
  override fun onSignInClicked() {
    findNavController().navigate(R.id.navigate_to_sign_in,
        bundleOf())
  }

  /**
   * Updates the submit button's progress to show the state of the sign up request onto the UI.
   */
  override fun onStateChanged(state: Any) {
    // Throws ClassCastException if any state other than ButtonProgressViewState arrives.
    state as ButtonProgressViewState
    binding.run {
      submitButton.progress = state.progress
    }
  }
}
