// Stands in for navigation-fragment-ktx 2.3.5 (not served): the FragmentNavigatorExtras(...)
// builder function, which pairs shared-element views with their transition names.
@file:JvmName("FragmentNavigatorExtrasKt")
package androidx.navigation.fragment

import android.view.View

/**
 * FragmentNavigator.Extras holding the given view to transition name pairs.
 */
@Suppress("FunctionName")
fun FragmentNavigatorExtras(vararg sharedElements: Pair<View, String>) =
    FragmentNavigator.Extras.Builder().apply {
        sharedElements.forEach { (view, name) -> addSharedElement(view, name) }
    }.build()
