/*
 * Shows the splash screen and routes its navigation effects: a DisplayScreen effect named "home"
 * opens the home destination, and every other effect goes to the inherited handler. Injection and
 * the view-model class are supplied through the base class's override points.
 */
package com.solvotro.breakthrough.onboarding

import app.crashlog.NoStatusBarScrim
import app.di.FragmentComponent
import app.course.adapter.ViewEffect
import app.course.adapter.ViewModelFragment
import app.common.Marker
import app.ui.binding.FragmentSplashBinding
import app.binding.FragmentBindingProperty
import android.os.Bundle
import com.solvotro.breakthrough.R
import com.solvotro.breakthrough.core.onboarding.SplashContract
import kotlin.reflect.KClass
import androidx.navigation.fragment.findNavController

class SplashFragment : ViewModelFragment<Marker, Any, SplashContract.ViewModel, Marker>(), NoStatusBarScrim {
    override val binding: FragmentSplashBinding by FragmentBindingProperty(R.layout.fragment_splash)

    override fun inject(injector: FragmentComponent) {
        injector.injectSplashFragment(this)
    }

    override val viewModelClass: KClass<SplashContract.ViewModel>
        get() = SplashContract.ViewModel::class

    override fun onNavigationAction(action: ViewEffect) {
        // Only the "home" screen name is handled here; its bundle carries a courseId key set to
        // null, so home receives the key with no course.
        when (action) {
            is ViewEffect.DisplayScreen -> when (action.screenName) {
                "home" -> findNavController().navigate(R.id.navigate_to_home, Bundle().apply { putString("courseId", null) }, null, null)
                else -> super.onNavigationAction(action)

            }
            else -> super.onNavigationAction(action)
        }
    }
}
