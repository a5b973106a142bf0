/*
 * A mutable slot whose binding stays null until something assigns it.
 */
package app.binding

import androidx.annotation.LayoutRes

/**
 * Holds a binding that is created later, together with the layout it is inflated from.
 */
class BindingHolder<T>(@LayoutRes val layoutId: Int) {
  var binding: T? = null
}
