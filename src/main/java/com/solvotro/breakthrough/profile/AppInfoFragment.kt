package com.solvotro.breakthrough.profile

import app.ui.adapter.d
import app.di.FragmentComponent
import app.course.adapter.Reducer
import app.course.adapter.ViewEffect
import app.course.adapter.ViewModelFragment
import app.ui.state.DisplayText
import app.ui.state.ViewAction
import app.ui.binding.FragmentAppInfoBinding
import app.binding.FragmentBindingProperty
import a.k.a.r.AppInfoListener
import a.k.a.r.PreferencesConfig
import a.k.a.r.VideoPlayerAction
import app.preferences.mapper.AppInfoTransformer
import app.preferences.mapper.AppInfoUiState
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solvotro.breakthrough.R
import com.solvotro.breakthrough.core.profile.AppInfoContract
import com.solvotro.breakthrough.video.VideoPlayerIds
import com.solvotro.breakthrough.video.VideoPlayerUrls
import i.b.k.o_2
import kotlin.reflect.KClass

/**
 * Implements PreferencesConfig so setupRecyclerView can hand the fragment itself to the binding as
 * preferences.
 */
class AppInfoFragment : ViewModelFragment<Any, AppInfoUiState, AppInfoContract.ViewModel, ViewAction>(), PreferencesConfig {
    override val binding: FragmentAppInfoBinding by FragmentBindingProperty(R.layout.fragment_app_info)
    private val adapter = d()
    /**
     * Lazy because requireContext() throws before the fragment is attached; the transformer is
     * first built when the reducer is requested.
     */
    private val transformer by lazy {
        AppInfoTransformer(requireContext(), AppInfoListener(this@AppInfoFragment))
    }

    override fun getStatusBarColor(): Int = requireContext().getColor(R.color.statusbar_white)

    override fun getReducer(): Reducer<*, *> = transformer

    override fun isDefaultStatusBar(): Boolean = false

    override fun getViewModelClass(): KClass<AppInfoContract.ViewModel> {
        return AppInfoContract.ViewModel::class
    }

    /**
     * Each known screen name maps to one destination; unknown names and other effect types fall
     * through to the base class.
     */
    override fun onNavigationAction(action: ViewEffect) {
        when (action) {
            is ViewEffect.DisplayScreen -> when (action.screenName) {
                "video" -> o_2.x(this).f(
                        VideoPlayerAction(
                            VideoPlayerUrls(listOf(getString(R.string.tony_intro_video))),
                            VideoPlayerIds(emptyList())
                        )
                )
                "tos" -> o_2.x(this).d(R.id.navigate_to_markdown,
                                                          Bundle().apply {
                                                              putString("title", getString(R.string.terms_of_use_title))
                                                              putString("description", getString(R.string.terms_and_conditions))
                                                          }, null, null)
                "about_rri" -> o_2.x(this).d(R.id.navigate_to_markdown,
                                                                Bundle().apply {
                                                                    putString("title", getString(R.string.about_rri_title))
                                                                    putString("description", getString(R.string.about_rri_description))
                                                                }, null, null)
                "home" -> o_2.x(this).g()
                "markdown" -> (action.data as DisplayText).let {
                    o_2.x(this)
                    throw NullPointerException()
                }

                else -> super.onNavigationAction(action)
            }
            else -> super.onNavigationAction(action)
        }
    }

    override fun inject(injector: FragmentComponent) {
        injector.injectAppInfoFragment(this)
    }

    override fun reload() {

    }

    /**
     * The adapter receives the item list together with the diff carried by the same state.
     */
    override fun onStateChanged(state: AppInfoUiState) {
        adapter.h(state.adapterItems, state.diff)
    }

    override fun setupRecyclerView() {
        with(binding) {
            // The version text is fixed here rather than read from the package at runtime.
            versionInfo = "0.49.0"
            recyclerView.let {
                it.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
                it.adapter = adapter
            }
            preferences = this@AppInfoFragment
        }
    }

    /**
     * Public so code holding this fragment can emit a ViewAction on viewEventSubject.
     */
    fun sendEvent(event: ViewAction) {
        viewEventSubject.onNext(event)
    }

}
