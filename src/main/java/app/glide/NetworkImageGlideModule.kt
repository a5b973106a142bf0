/*
 * Glide module that injects itself from the application component when created. During Glide setup
 * it appends NetworkImageLoaderFactory, so NetworkImage models load as InputStreams after any
 * loaders already registered for those types.
 */
package app.glide

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.module.AppGlideModule
import com.solvotro.breakthrough.core.BaseApplication
import com.solvotro.breakthrough.core.courses.dtos.NetworkImage
import java.io.InputStream

@GlideModule
class NetworkImageGlideModule : AppGlideModule() {

    init {
        BaseApplication.instance.component.injectNetworkImageGlideModule(this)
    }

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        registry.append(NetworkImage::class.java, InputStream::class.java, NetworkImageLoaderFactory())
    }
}
