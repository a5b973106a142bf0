/*
 * Builds NetworkImageLoader instances for Glide, each wrapping the GlideUrl-to-InputStream loader
 * that Glide supplies.
 */
package app.glide

import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.ModelCache
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.solvotro.breakthrough.core.courses.dtos.NetworkImage
import java.io.InputStream

class NetworkImageLoaderFactory : ModelLoaderFactory<NetworkImage, InputStream> {

    /**
     * Shared by every loader this factory builds; holds up to 500 model-to-URL entries.
     */
    private val modelCache = ModelCache<NetworkImage, GlideUrl>(500)

    /**
     * Nothing to release on teardown.
     */
    override fun teardown() = Unit

    override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<NetworkImage, InputStream> {
        val concreteLoader = multiFactory.build(GlideUrl::class.java, InputStream::class.java)
        return NetworkImageLoader(concreteLoader, modelCache)
    }
}
