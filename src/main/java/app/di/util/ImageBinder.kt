package app.di.util

import a.d.a.k_2
import a.d.a.p.m_2
import a.d.a.p.o.j_2
import a.d.a.p.q.b.g
import a.d.a.p.q.b.i_2
import a.d.a.p.q.b.u
import a.d.a.t.e
import a.d.a.t.f
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.solvotro.breakthrough.core.courses.dtos.NetworkImage

class ImageBinder(
    val requestManager: k_2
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
        listener: e<Drawable>?,
        diskCacheStrategy: j_2?
    ) {
        val requestBuilder = requestManager.q(image)
        val options = f()
            .r(null as Drawable?)
            .j(errorDrawable)
            .f(j_2.a_5)
            .g()
            .h()

        // Transformations are passed in the order added: center crop first, blur last.
        val transformations = mutableListOf<m_2<Bitmap>>()
        if (centerCrop) {
            transformations.add(g())
        }
        if (circleCrop) {
            transformations.add(i_2())
        }
        // The radius is truncated to Int, so 0.5 passes this check but yields a radius of 0.
        if (roundedCornerRadius > 0) {
            transformations.add(u(roundedCornerRadius.toInt()))
        }
        if (blurRadius > 0) {
            transformations.add(n.a.a.a.b(blurRadius.toInt()))
        }
        // Options are left unchanged when no transformation was chosen.
        if (transformations.isNotEmpty()) {
            options.z(*transformations.toTypedArray())
        }

        // Zero means no placeholder resource; a non-zero id loads as its own request with the same
        // options.
        if (placeholderResId != 0) {
            requestBuilder.p(requestManager.p(placeholderResId).c(options))
        }
        if (crossFade) {
            // 300 ms cross-fade
            val transitionOptions = a.d.a.p.q.d.c()
            val crossFadeFactory = a.d.a.t.k.a_2(300, false)
            i.z.u.y(crossFadeFactory, "Argument must not be null")
            transitionOptions.b = crossFadeFactory
            requestBuilder.q(transitionOptions)
        }
        requestBuilder.i(null)
        requestBuilder.c(options)

        a.d.a.v.i_2.a()
        i.z.u.y(view, "Argument must not be null")
        // Derive the scaling transformation from the view's scale type
        var requestOptions = requestBuilder.g_3
        // The view's scale type picks a transform only when bit 2048 of b_3 is clear and o is
        // true.
        if (!f.k(requestOptions.b_3, 2048) && requestOptions.o && view.scaleType != null) {
            when (view.scaleType) {
                ImageView.ScaleType.CENTER_CROP -> requestOptions = requestOptions.d_4().m()
                ImageView.ScaleType.CENTER_INSIDE -> requestOptions = requestOptions.d_4().n()
                ImageView.ScaleType.FIT_CENTER,
                ImageView.ScaleType.FIT_START,
                ImageView.ScaleType.FIT_END -> requestOptions = requestOptions.d_4().o()
                // FIT_XY uses the same call as CENTER_INSIDE.
                ImageView.ScaleType.FIT_XY -> requestOptions = requestOptions.d_4().n()
                else -> {
                }
            }
        }
        val glideContext = requestBuilder.f_3
        val transcodeClass = requestBuilder.d
        // Throws NullPointerException when d is null, before any target is built.
        if (glideContext.d == null) {
            throw NullPointerException()
        }
        // A Bitmap transcode class uses b(view), any Drawable subtype uses c(view), and anything
        // else throws IllegalArgumentException.
        val target = if (Bitmap::class.java == transcodeClass) {
            a.d.a.t.j.b(view)
        } else {
            if (!Drawable::class.java.isAssignableFrom(transcodeClass)) {
                throw IllegalArgumentException(
                    "Unhandled class: $transcodeClass, try .as*(Class).transcode(ResourceTranscoder)"
                )
            }
            a.d.a.t.j.c(view)
        }
        @Suppress("UNCHECKED_CAST")
        requestBuilder.h(target as a.d.a.t.j.d<ImageView, Drawable>, null, requestOptions)
    }
}
