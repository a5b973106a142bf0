/*
 * Gives the data binding framework the two injected adapter holders, and each getter returns its
 * holder unchanged.
 */
package app.di

import androidx.databinding.DataBindingComponent
import app.di.util.InsetsApplier
import app.di.util.ImageBinder

/**
 * Provide the complete data binding component.
 */
class DataBindingComponentImpl(
        private val appBindingAdapters: InsetsApplier,
        private val imageBindingAdapters: ImageBinder
) : DataBindingComponent {
    /**
     * Generated binding classes call these getters to reach the adapter instances.
     */
    override fun getAppBindingAdapters() = appBindingAdapters
    override fun getImageBindingAdapters() = imageBindingAdapters
}
