/*
 * Glide request options whose methods all defer to RequestOptions and cast the result back to
 * AppRequestOptions, so a chain of option calls keeps this type and AppRequestManager can store it
 * without merging it again.
 */
package app.glide;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

public final class AppRequestOptions extends RequestOptions implements Cloneable {
    /**
     * Behaves as apply; AppRequestManager calls it on a fresh instance to convert options of
     * another type.
     */
    public final AppRequestOptions applyOptions(BaseRequestOptions<?> options) {
        // The cast holds because the base method returns this object or a clone of it, and a clone
        // keeps the runtime class AppRequestOptions.
        return (AppRequestOptions) super.apply(options);
    }

    @Override
    public AppRequestOptions apply(BaseRequestOptions<?> options) {
        return (AppRequestOptions) super.apply(options);
    }

    @Override
    public AppRequestOptions decode(Class<?> type) {
        return (AppRequestOptions) super.decode(type);
    }

    @Override
    public AppRequestOptions diskCacheStrategy(DiskCacheStrategy diskCacheStrategy) {
        return (AppRequestOptions) super.diskCacheStrategy(diskCacheStrategy);
    }

    @Override
    public AppRequestOptions downsample(DownsampleStrategy strategy) {
        return (AppRequestOptions) super.downsample(strategy);
    }

    @Override
    public AppRequestOptions placeholder(Drawable placeholderDrawable) {
        return (AppRequestOptions) super.placeholder(placeholderDrawable);
    }

    @Override
    public AppRequestOptions optionalCenterCrop() {
        return (AppRequestOptions) super.optionalCenterCrop();
    }

    @Override
    public AppRequestOptions optionalFitCenter() {
        return (AppRequestOptions) super.optionalFitCenter();
    }

    @Override
    public AppRequestOptions override(int width, int height) {
        // Width and height give the pixel size the resource is loaded at, in place of the target's
        // own size.
        return (AppRequestOptions) super.override(width, height);
    }

    @Override
    public AppRequestOptions fallback(Drawable fallbackDrawable) {
        return (AppRequestOptions) super.fallback(fallbackDrawable);
    }

    @Override
    public AppRequestOptions priority(Priority priority) {
        return (AppRequestOptions) super.priority(priority);
    }

    /**
     * The type parameter ties each option key to the type of its value, so a mismatched pair fails
     * to compile.
     */
    @Override
    public <Y> AppRequestOptions set(Option<Y> key, Y value) {
        return (AppRequestOptions) super.set(key, value);
    }

    @Override
    public AppRequestOptions signature(Key key) {
        return (AppRequestOptions) super.signature(key);
    }

    @Override
    public AppRequestOptions skipMemoryCache(boolean skipMemoryCache) {
        return (AppRequestOptions) super.skipMemoryCache(skipMemoryCache);
    }

    @Override
    public AppRequestOptions lock() {
        // Locked options are meant to be shared unchanged; clone gives an unlocked copy of the
        // same class to edit.
        return (AppRequestOptions) super.lock();
    }

    @Override
    public AppRequestOptions clone() {
        return (AppRequestOptions) super.clone();
    }

    @SafeVarargs
    @Override
    public final AppRequestOptions transform(Transformation<Bitmap>... transformations) {
        return (AppRequestOptions) super.transform(transformations);
    }
}
