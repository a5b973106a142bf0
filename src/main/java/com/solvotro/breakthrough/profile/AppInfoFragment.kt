/*
 * Shows an app-information screen as a vertical list of preference items and turns navigation
 * effects into destinations. A mapper, built from the context and a click handler wrapping this
 * fragment, serves as the reducer. Each new UI state is applied to the list adapter as its item
 * list plus diff. Most screen names open the markdown destination with a title and description,
 * "video" opens the video player, and "home" goes back. sendEvent feeds view actions into the
 * inherited event subject.
 */
package com.solvotro.breakthrough.profile

import app.ui.adapter.ItemAdapter
import app.di.FragmentComponent
import app.course.adapter.Reducer
import app.course.adapter.ViewEffect
import app.course.adapter.ViewModelFragment
import app.ui.state.DisplayText
import app.ui.state.ViewAction
import app.ui.binding.FragmentAppInfoBinding
import app.binding.FragmentBindingProperty
import app.profile.actions.AppInfoItemClickHandler
import app.profile.actions.PreferencesConfig
import app.profile.actions.VideoPlayerDirections
import app.preferences.mapper.AppInfoMapper
import app.ui.state.ItemListState
import app.preferences.mapper.AppInfoUiState
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solvotro.breakthrough.R
import com.solvotro.breakthrough.core.profile.AppInfoContract
import com.solvotro.breakthrough.video.VideoPlayerIds
import com.solvotro.breakthrough.video.VideoPlayerUrls
import kotlin.reflect.KClass
import androidx.navigation.fragment.findNavController

/**
 * Implements PreferencesConfig so onViewBound can hand the fragment itself to the binding as
 * preferences.
 */
class AppInfoFragment : ViewModelFragment<ItemListState, ViewAction, AppInfoContract.ViewModel, AppInfoUiState>(), PreferencesConfig {
    override val binding: FragmentAppInfoBinding by FragmentBindingProperty(R.layout.fragment_app_info)
    private val adapter = ItemAdapter()
    /**
     * Lazy because requireContext throws until the fragment is attached; the mapper is first built
     * when reducer is read, and that same instance is returned afterwards.
     */
    private val transformer by lazy {
        AppInfoMapper(requireContext(), AppInfoItemClickHandler(this@AppInfoFragment))
    }

    override fun getStatusBarColor(): Int = requireContext().getColor(R.color.statusbar_white)

    override val reducer: Reducer<ItemListState, AppInfoUiState> get() = transformer

    override fun isDefaultStatusBar(): Boolean = false

    override val viewModelClass: KClass<AppInfoContract.ViewModel>
        get() = AppInfoContract.ViewModel::class

    override fun onNavigationAction(action: ViewEffect) {
        // Unknown screen names and effects that are not DisplayScreen both fall through to the
        // inherited handler, so only the listed names are routed here.
        when (action) {
            is ViewEffect.DisplayScreen -> when (action.screenName) {
                "video" -> findNavController().navigate(
                        VideoPlayerDirections(
                            VideoPlayerUrls(listOf(getString(R.string.tony_intro_video))),
                            VideoPlayerIds(emptyList())
                        )
                )
                "tos" -> findNavController().navigate(R.id.navigate_to_markdown,
                                                          Bundle().apply {
                                                              // The "tos" and "about_rri" cases fill the same two
                                                              // keys, title and description, that the "markdown"
                                                              // case fills from a DisplayText.
                                                              putString("title", getString(R.string.terms_of_use_title))
                                                              putString("description", getString(R.string.terms_and_conditions))
                                                          }, null, null)
                "about_rri" -> findNavController().navigate(R.id.navigate_to_markdown,
                                                                Bundle().apply {
                                                                    putString("title", getString(R.string.about_rri_title))
                                                                    putString("description", getString(R.string.about_rri_description))
                                                                }, null, null)
                "home" -> findNavController().navigateUp()
                "markdown" -> (action.data as DisplayText).let {
                    // action.data must be a DisplayText for this screen name; the unchecked
                    // as-cast throws ClassCastException on any other type.
                    findNavController().navigate(R.id.navigate_to_markdown, Bundle().apply {
                        putString("title", it.title)
                        putString("description", it.description)
                    }, null, null)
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

    override fun onStateChanged(state: AppInfoUiState) {
        // Passes the new items and the matching diff, both carried in the same state object, to
        // the adapter.
        adapter.applyDiffResult(state.adapterItems, state.diff)
    }

    override fun onViewBound() {
        with(binding) {
            setVersionInfo("0.49.0")
            preferencesList.let {
                // The list is laid out vertically and not reversed, and it uses the single adapter
                // instance held by the fragment, so later state changes reach the same list.
                it.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
                it.adapter = adapter
            }
            setPreferences(this@AppInfoFragment)
        }
    }

    fun sendEvent(event: ViewAction) {
        // Pushes the action onto the inherited viewEventSubject; it is public so code holding a
        // reference to this fragment can raise view actions.
        viewEventSubject.onNext(event)
    }

}
