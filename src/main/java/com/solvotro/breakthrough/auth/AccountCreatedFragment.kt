/*
 * Shows the account created screen and turns the view model's navigation effects into navigation:
 * a "home" screen effect opens home with a null course id, and any other effect goes to the base
 * fragment.
 */
package com.solvotro.breakthrough.auth

import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import app.binding.FragmentBindingProperty
import app.auth.view.ViewsHolder
import app.di.FragmentComponent
import app.course.adapter.ViewEffect
import app.course.adapter.ViewModelFragment
import app.ui.binding.FragmentAccountCreatedBinding
import com.solvotro.breakthrough.R
import com.solvotro.breakthrough.core.auth.AccountCreatedContract
import kotlin.reflect.KClass

class AccountCreatedFragment : ViewModelFragment<ViewsHolder, Any, AccountCreatedContract.ViewModel, ViewsHolder>() {

  override val viewModelClass: KClass<AccountCreatedContract.ViewModel>
    get() = AccountCreatedContract.ViewModel::class

  override val binding by FragmentBindingProperty<FragmentAccountCreatedBinding>(R.layout.fragment_account_created)

  override fun inject(injector: FragmentComponent) = injector.injectAccountCreatedFragment(this)

  override fun onNavigationAction(action: ViewEffect) {
    when (action) {
      is ViewEffect.DisplayScreen -> {
        when (action.screenName) {
          "home" -> {
            // The null courseId opens home without a selected course, as SignInFragment does.
            findNavController().navigate(R.id.navigate_to_home,
                bundleOf("courseId" to null))
          }
          else -> {
            // Other screen names fall through to the base class handling.
            super.onNavigationAction(action)
          }
        }
      }
      else -> super.onNavigationAction(action)
    }
  }
}
