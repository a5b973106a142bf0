// Stands in for navigation-fragment-ktx 2.3.5 (not served): the Fragment.findNavController()
// extension, which asks NavHostFragment of navigation-fragment for the fragment's NavController.
@file:JvmName("FragmentKt")
package androidx.navigation.fragment

import androidx.fragment.app.Fragment
import androidx.navigation.NavController

/**
 * The NavController of the navigation host this fragment is in.
 */
fun Fragment.findNavController(): NavController = NavHostFragment.findNavController(this)
