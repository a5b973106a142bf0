/*
 * A property delegate that gives a Fragment its data binding, inflated from layoutId with the
 * fragment's layoutInflater. The binding is cached in the delegate, so each delegate instance
 * serves one binding.
 */
package app.binding

import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * A fragment's binding: the layout is inflated on the first read, and the same binding is
 * returned after that.
 */
class FragmentBindingProperty<T : ViewDataBinding>(@LayoutRes private val layoutId: Int) :
  ReadOnlyProperty<Fragment, T> {

  private var binding: T? = null

  override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
    // The layout is inflated with no parent and is not attached, so the caller attaches the root
    // view.
    return binding ?: DataBindingUtil.inflate<T>(thisRef.layoutInflater, layoutId, null, false)
      .also { binding = it }
  }
}
