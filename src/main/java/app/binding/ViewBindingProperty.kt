/*
 * A property delegate that returns the data binding of one fixed view. The binding is looked up or
 * created once and then cached in the delegate.
 */
package app.binding

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * The binding of an already inflated view (a list item's root): the one stored on the view, or a
 * new one bound on the first read.
 */
class ViewBindingProperty<T : ViewDataBinding>(private val view: View) : ReadOnlyProperty<Any?, T> {

  private var binding: T? = null

  override fun getValue(thisRef: Any?, property: KProperty<*>): T {
    // getBinding reuses a binding already set on the view; bind is tried only when there is none,
    // and the !! throws if bind yields null.
    return binding ?: (DataBindingUtil.getBinding<T>(view) ?: DataBindingUtil.bind<T>(view)!!)
      .also { binding = it }
  }
}
