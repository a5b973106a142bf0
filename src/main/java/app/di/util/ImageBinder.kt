/*
 * Loads a NetworkImage into an ImageView with Glide and turns a set of flags into one request.
 * Those flags cover placeholder and error drawables, disk caching, bitmap transformations, an
 * optional resource thumbnail and an optional cross-fade. One RequestOptions instance is built and
 * shared by the thumbnail and the main request.
 */
package app.di.util

import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import jp.wasabeef.glide.transformations.BlurTransformation
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.solvotro.breakthrough.core.courses.dtos.NetworkImage

class ImageBinder(
    val requestManager: RequestManager
) {

    fun setImageUrl(
        view: ImageView,
        url: String?,
        image: NetworkImage?,
        placeholder: Drawable?,
        placeholderResId: Int,
        errorDrawable: Drawable?,
        blurRadius: Float,
        roundedCornerRadius: Float,
        circleCrop: Boolean,
        centerCrop: Boolean,
        crossFade: Boolean,
        listener: RequestListener<Drawable>?,
        diskCacheStrategy: DiskCacheStrategy?
    ) {
        val requestBuilder = requestManager.load(image)
        // A null strategy falls back to DiskCacheStrategy.ALL.
        val options = RequestOptions()
            .placeholder(placeholder)
            .error(errorDrawable)
            .diskCacheStrategy(diskCacheStrategy ?: DiskCacheStrategy.ALL)

        // Transformations apply in the order added: center crop, circle crop, rounded corners,
        // then blur. For example, centerCrop with roundedCornerRadius 12.5 gives CenterCrop
        // followed by RoundedCorners(12).
        val transformations = mutableListOf<Transformation<Bitmap>>()
        if (centerCrop) {
            transformations.add(CenterCrop())
        }
        if (circleCrop) {
            transformations.add(CircleCrop())
        }
        // Radii are truncated to Int, so a value such as 0.5 passes the > 0 test yet yields a
        // radius of 0.
        if (roundedCornerRadius > 0) {
            transformations.add(RoundedCorners(roundedCornerRadius.toInt()))
        }
        if (blurRadius > 0) {
            transformations.add(BlurTransformation(blurRadius.toInt()))
        }
        // With no flags set, no transform is added to the options.
        if (transformations.isNotEmpty()) {
            options.transform(*transformations.toTypedArray())
        }

        if (placeholderResId != 0) {
            // A nonzero resource id is loaded as a thumbnail with the same options and is shown
            // until the main image arrives.
            requestBuilder.thumbnail(requestManager.load(placeholderResId).apply(options))
        }
        if (crossFade) {
            // 300 ms cross-fade
            val transitionOptions = DrawableTransitionOptions()
            // Disabling cross-fade keeps the previous drawable from fading out, so only the new
            // image fades in over it.
            val crossFadeFactory = DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(false).build()
            transitionOptions.crossFade(crossFadeFactory)
            requestBuilder.transition(transitionOptions)
        }
        requestBuilder.listener(listener)
        // The options are applied last, after the thumbnail, transition and listener are set on
        // the builder.
        requestBuilder.apply(options)

        // Glide picks the scaling transformation from the view's scale type and the target from
        // the transcode class.
        requestBuilder.into(view)
    }
}
