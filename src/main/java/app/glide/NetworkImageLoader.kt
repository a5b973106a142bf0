/*
 * Glide loader that turns a NetworkImage into a GlideUrl and hands it to the underlying GlideUrl
 * loader, with the URLs memoized in the shared model cache.
 */
package app.glide

import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.ModelCache
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.stream.BaseGlideUrlLoader
import com.solvotro.breakthrough.core.courses.dtos.NetworkImage
import java.io.InputStream

class NetworkImageLoader(
    concreteLoader: ModelLoader<GlideUrl, InputStream>, modelCache: ModelCache<NetworkImage, GlideUrl>
) : BaseGlideUrlLoader<NetworkImage>(concreteLoader, modelCache) {
    /**
     * Every NetworkImage is accepted, whatever its contents.
     */
    override fun handles(customImageSizeModel: NetworkImage) = true

    /**
     * The image's full URL, whatever size is asked for.
     */
    override fun getUrl(model: NetworkImage, width: Int, height: Int, options: Options): String = model.fullUrl
}
