package app.glide;

import a.d.a.j_2;
import a.d.a.k_2;
import a.d.a.l_2;

import android.content.Context;
import android.net.Uri;

import i.z.u;

import java.util.ArrayList;

/**
 * Builder subtype returned by AppRequestManager, which casts its results to this class.
 */
public class AppTypedRequestBuilder<TranscodeType> extends j_2<TranscodeType> implements Cloneable {

    public AppTypedRequestBuilder(a.d.a.e glide, k_2 requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * Stores the model and sets m directly, like j(Uri) and l(Object), without calling the
     * superclass.
     */
    @Override
    public j_2<TranscodeType> m(String string) {
        this.i_3 = string;
        m = true;
        return this;
    }

    @Override
    public j_2<TranscodeType> j(Uri uri) {
        this.i_3 = uri;
        m = true;
        return this;
    }

    @Override
    public j_2<TranscodeType> k(Integer resourceId) {
        return (AppTypedRequestBuilder<TranscodeType>) super.k(resourceId);
    }

    @Override
    public j_2<TranscodeType> c(a.d.a.t.f requestOptions) {
        super.c(requestOptions);
        return this;
    }

    /**
     * Replaces rather than adds: the list is dropped first, so only this listener remains, and
     * none if it is null.
     */
    @Override
    public j_2<TranscodeType> i(a.d.a.t.e requestListener) {
        j = null;
        b(requestListener);
        return this;
    }

    @Override
    public j_2<TranscodeType> p(j_2 thumbnailRequest) {
        this.k = thumbnailRequest;
        return this;
    }

    /**
     * Null options are rejected before anything is stored; l is cleared after the options are set.
     */
    @Override
    public j_2<TranscodeType> q(l_2 transitionOptions) {
        u.y(transitionOptions, "Argument must not be null");
        this.h = transitionOptions;
        l = false;
        return this;
    }

    /**
     * Appends. The list is created on the first non-null listener, so j stays null until then, and
     * null listeners are ignored.
     */
    @Override
    public j_2<TranscodeType> b(a.d.a.t.e requestListener) {
        if (requestListener != null) {
            if (j == null) {
                j = new ArrayList<>();
            }
            j.add(requestListener);
        }
        return this;
    }

    @Override
    public j_2<TranscodeType> l(Object model) {
        this.i_3 = model;
        m = true;
        return this;
    }

    /**
     * Copying goes through e_4, so copy rules follow e_4.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return (AppTypedRequestBuilder) super.e_4();
    }

    @Override
    public j_2<TranscodeType> e_4() {
        return (AppTypedRequestBuilder<TranscodeType>) super.e_4();
    }
}
