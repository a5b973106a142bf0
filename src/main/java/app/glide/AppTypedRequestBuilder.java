/*
 * Glide request builder whose overrides return AppTypedRequestBuilder, so chained load, options,
 * listener, transition and thumbnail calls keep the app's type; AppRequestManager creates one on
 * each as call. All the other overrides cast the base result, while apply returns this.
 */
package app.glide;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

import android.content.Context;
import android.net.Uri;

public class AppTypedRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {

    public AppTypedRequestBuilder(Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * A string model is usually a URL or file path, resolved when the request runs.
     */
    @Override
    public AppTypedRequestBuilder<TranscodeType> load(String string) {
        return (AppTypedRequestBuilder<TranscodeType>) super.load(string);
    }

    @Override
    public AppTypedRequestBuilder<TranscodeType> load(Uri uri) {
        return (AppTypedRequestBuilder<TranscodeType>) super.load(uri);
    }

    @Override
    public AppTypedRequestBuilder<TranscodeType> load(Integer resourceId) {
        return (AppTypedRequestBuilder<TranscodeType>) super.load(resourceId);
    }

    @Override
    public AppTypedRequestBuilder<TranscodeType> apply(BaseRequestOptions<?> requestOptions) {
        // The base result is discarded and this object is returned, so the builder handed back is
        // always the receiver.
        super.apply(requestOptions);
        return this;
    }

    /**
     * Replaces rather than adds: only this listener remains, and none if it is null.
     */
    @Override
    public AppTypedRequestBuilder<TranscodeType> listener(RequestListener<TranscodeType> requestListener) {
        return (AppTypedRequestBuilder<TranscodeType>) super.listener(requestListener);
    }

    @Override
    public AppTypedRequestBuilder<TranscodeType> thumbnail(RequestBuilder<TranscodeType> thumbnailRequest) {
        // The thumbnail request runs alongside the main one, and its result is shown until the
        // main result arrives.
        return (AppTypedRequestBuilder<TranscodeType>) super.thumbnail(thumbnailRequest);
    }

    /**
     * Null options are rejected before anything is stored.
     */
    @Override
    public AppTypedRequestBuilder<TranscodeType> transition(TransitionOptions<?, ? super TranscodeType> transitionOptions) {
        return (AppTypedRequestBuilder<TranscodeType>) super.transition(transitionOptions);
    }

    /**
     * Appends; null listeners are ignored.
     */
    @Override
    public AppTypedRequestBuilder<TranscodeType> addListener(RequestListener<TranscodeType> requestListener) {
        return (AppTypedRequestBuilder<TranscodeType>) super.addListener(requestListener);
    }

    @Override
    public AppTypedRequestBuilder<TranscodeType> load(Object model) {
        // Models of any class go to the base load; whether one can be loaded is decided by the
        // components registered with Glide.
        return (AppTypedRequestBuilder<TranscodeType>) super.load(model);
    }

    @Override
    public AppTypedRequestBuilder<TranscodeType> clone() {
        // Gives an independent copy of this builder, so a configured request can be reused with
        // another model without changing the original.
        return (AppTypedRequestBuilder<TranscodeType>) super.clone();
    }
}
