/*
 * Creates every requested ViewModel by calling one injected provider. modelClass is ignored, and
 * the result is cast to the requested type without a check.
 */
package app.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Provider

class ViewModelFactory<T>(private val modelProvider: Provider<out T>) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <V : ViewModel> create(modelClass: Class<V>) = modelProvider.get() as V
}
