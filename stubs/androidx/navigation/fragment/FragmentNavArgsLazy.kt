// Stands in for navigation-fragment-ktx 2.3.5 (not served): the Fragment.navArgs() delegate, which
// builds the destination's generated NavArgs class from the fragment's arguments through its static
// fromBundle(Bundle) method, once, on first access.
@file:JvmName("FragmentNavArgsLazyKt")
package androidx.navigation.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.navigation.NavArgs

/**
 * A lazy NavArgs of type [Args] read from this fragment's arguments.
 */
inline fun <reified Args : NavArgs> Fragment.navArgs(): Lazy<Args> = lazy {
    val arguments = arguments ?: throw IllegalStateException("Fragment $this has null arguments")
    val fromBundle = Args::class.java.getMethod("fromBundle", Bundle::class.java)
    @Suppress("UNCHECKED_CAST")
    fromBundle.invoke(null, arguments) as Args
}
