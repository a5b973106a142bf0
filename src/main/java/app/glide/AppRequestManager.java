/*
 * Glide request manager that hands out AppTypedRequestBuilder instances and stores its options as
 * AppRequestOptions, so callers who chain through it keep the app's own builder and options types.
 */
package app.glide;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

import android.content.Context;

public class AppRequestManager extends RequestManager {

    public AppRequestManager(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode requestManagerTreeNode, Context context) {
        super(glide, lifecycle, requestManagerTreeNode, context);
    }

    @Override
    public <ResourceType> AppTypedRequestBuilder<ResourceType> as(Class<ResourceType> resourceClass) {
        // Builders from asBitmap, asDrawable and load all come through this method, which is why
        // their results can be cast to AppTypedRequestBuilder.
        return new AppTypedRequestBuilder<>(glide, this, resourceClass, context);
    }

    /**
     * Options of another type are merged into a fresh AppRequestOptions, so each call passes this
     * subclass to super.setRequestOptions.
     */
    @Override
    protected void setRequestOptions(RequestOptions options) {
        // Options already of the app's type pass through without merging.
        if (options instanceof AppRequestOptions) {
            super.setRequestOptions(options);
        } else {
            super.setRequestOptions(new AppRequestOptions().applyOptions(options));
        }
    }

    @Override
    public AppTypedRequestBuilder asBitmap() {
        return (AppTypedRequestBuilder) super.asBitmap();
    }

    @Override
    public AppTypedRequestBuilder asDrawable() {
        return (AppTypedRequestBuilder) super.asDrawable();
    }

    @Override
    public AppTypedRequestBuilder load(Integer resourceId) {
        // Resource ids are loaded through the drawable builder, so the request produces a
        // Drawable.
        return (AppTypedRequestBuilder) asDrawable().load(resourceId);
    }

    @Override
    public AppTypedRequestBuilder load(Object model) {
        RequestBuilder requestBuilder = asDrawable();
        // The value returned by load is not used; the caller gets the builder from asDrawable.
        requestBuilder.load(model);
        return (AppTypedRequestBuilder) requestBuilder;
    }
}
