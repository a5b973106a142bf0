package app.glide;

import a.d.a.j_2;
import a.d.a.k_2;
import a.d.a.q.h_2;
import a.d.a.q.m_2;

import android.content.Context;

public class AppRequestManager extends k_2 {

    public AppRequestManager(a.d.a.e glide, h_2 lifecycle, m_2 requestManagerTreeNode, Context context) {
        super(glide, lifecycle, requestManagerTreeNode, context);
    }

    /**
     * Every builder made here is an AppTypedRequestBuilder, which the casts below rely on.
     */
    @Override
    public j_2 e(Class resourceClass) {
        return new AppTypedRequestBuilder<>(b, this, resourceClass, c);
    }

    /**
     * Options of another type are merged into a fresh AppRequestOptions, so each call passes this
     * subclass to super.r.
     */
    @Override
    public void r(a.d.a.t.f options) {
        if (options instanceof AppRequestOptions) {
            super.r(options);
        } else {
            super.r(new AppRequestOptions().applyOptions(options));
        }
    }

    @Override
    public j_2 m() {
        return (AppTypedRequestBuilder) super.m();
    }

    @Override
    public j_2 n() {
        return (AppTypedRequestBuilder) super.n();
    }

    @Override
    public j_2 p(Integer resourceId) {
        return (AppTypedRequestBuilder) n().k(resourceId);
    }

    /**
     * The model is set on the new builder before the builder is returned.
     */
    @Override
    public j_2 q(Object model) {
        j_2 requestBuilder = n();
        requestBuilder.l(model);
        return (AppTypedRequestBuilder) requestBuilder;
    }
}
