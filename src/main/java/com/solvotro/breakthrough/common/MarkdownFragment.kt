/*
 * Shows a markdown text under a title in a collapsing toolbar screen, taking both strings from its
 * navigation arguments. The Markwon configuration is injected in onAttach and then read in
 * onCreateView, which styles the toolbar, renders the markdown, wires the scroll listener and
 * binds the fragment as the layout's item. The Reloadable callbacks fire and reload both leave the
 * screen by navigating up.
 */
package com.solvotro.breakthrough.common

import android.content.Context
import android.graphics.PorterDuff
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import com.solvotro.breakthrough.R
import app.course.adapter.BaseViewModelActivity
import app.course.bonus.args.MarkdownFragmentArgs
import app.course.adapter.Reloadable
import app.ui.binding.FragmentMarkdownBinding
import app.binding.FragmentBindingProperty
import app.ui.ScrollViewScrollListener
import javax.inject.Inject
import ru.noties.markwon.SpannableConfiguration
import app.util.AppUtils
import ru.noties.markwon.Markwon
import androidx.navigation.fragment.findNavController

class MarkdownFragment : Fragment(), Reloadable {

	/**
	 * Set by injectMarkdownFragment in onAttach; reading it earlier throws
	 * UninitializedPropertyAccessException.
	 */
	@Inject
	lateinit var markdownConfig: SpannableConfiguration

	private val binding: FragmentMarkdownBinding by FragmentBindingProperty(R.layout.fragment_markdown)

	/**
	 * Gives the title and the markdown description shown by this screen.
	 */
	private val args: MarkdownFragmentArgs by navArgs()

	/**
	 * Pops this destination from the back stack, returning to the previous screen.
	 */
	override fun fire() {
		findNavController().navigateUp()
	}

	/**
	 * A reload does not refresh the content; it leaves the screen the same way fire does.
	 */
	override fun reload() {
		fire()
	}

	/**
	 * Injection runs here so markdownConfig is set before onCreateView reads it; the cast fails
	 * unless the host is a BaseViewModelActivity.
	 */
	override fun onAttach(context: Context) {
		super.onAttach(context)
		val activity = activity as BaseViewModelActivity<*, *, *>
		activity.injector.injectMarkdownFragment(this)
	}

	override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View? =
			binding.root.also {
				// Tints the title text and navigation icon white to match the white status bar
				// colour passed to the scroll listener.
				binding.collapsingInclude.titleView.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
				binding.collapsingInclude.navIcon.setColorFilter(requireContext().getColor(R.color.white), PorterDuff.Mode.SRC_IN)

				binding.executePendingBindings()
				binding.setTitle(args.title)
				// Needed so links produced by the markdown rendering respond to taps.
				binding.description.movementMethod = LinkMovementMethod()
				// Renders the markdown text with the injected configuration
				binding.description.text = Markwon.markdown(markdownConfig, args.description)

				// Recolours the toolbar and status bar while the content scrolls
				binding.scrollContainer.setOnScrollChangeListener(ScrollViewScrollListener(binding.collapsingInclude.toolbar, binding.scrollContainer, AppUtils.getActionBarHeight(binding.collapsingInclude.toolbar.context), isAdded && activity != null, binding.collapsingInclude.toolbar.findViewById(R.id.title), binding.collapsingInclude.toolbar.findViewById(R.id.back), requireContext().getColor(R.color.white), requireActivity().window, requireContext().getColor(R.color.statusbar_white)))

				// Exposes this fragment to the layout, so layout bindings can call fire or reload.
				binding.setItem(this)
			}

	override fun onDestroyView() {
		super.onDestroyView()
	}
}
