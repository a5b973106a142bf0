package app.glide;

import a.d.a.h_2;
import a.d.a.p.i_2;
import a.d.a.p.m_2;
import a.d.a.p.o.j_2;
import a.d.a.p.q.b.g;
import a.d.a.p.q.b.k_2;
import a.d.a.p.q.b.p_2;
import a.d.a.t.f;

import android.graphics.drawable.Drawable;

/**
 * Every override only narrows the return type to AppRequestOptions; each cast holds only while the
 * superclass returns this object or a copy of it.
 */
public final class AppRequestOptions extends f implements Cloneable {
    /**
     * Typed merge entry point; AppRequestManager uses it to wrap options that are not already this
     * subclass.
     */
    public final AppRequestOptions applyOptions(f options) {
        return (AppRequestOptions) super.b(options);
    }

    @Override
    public f b(f options) {
        return (AppRequestOptions) super.b(options);
    }

    @Override
    public f c() {
        return (AppRequestOptions) super.c();
    }

    @Override
    public f d_4() {
        return (AppRequestOptions) super.d_4();
    }

    @Override
    public f e(Class type) {
        return (AppRequestOptions) super.e(type);
    }

    @Override
    public f f(j_2 diskCacheStrategy) {
        return (AppRequestOptions) super.f(diskCacheStrategy);
    }

    @Override
    public f g() {
        return (AppRequestOptions) super.g();
    }

    @Override
    public f h() {
        return (AppRequestOptions) super.h();
    }

    @Override
    public f i(k_2 p0) {
        return (AppRequestOptions) super.i(p0);
    }

    @Override
    public f j(Drawable placeholderDrawable) {
        return (AppRequestOptions) super.j(placeholderDrawable);
    }

    @Override
    public f m() {
        return (AppRequestOptions) p(k_2.b, new g());
    }

    @Override
    public f n() {
        return (AppRequestOptions) super.n();
    }

    @Override
    public f o() {
        f t = p(k_2.a_5, new p_2());
        t.z = true;
        return (AppRequestOptions) t;
    }

    @Override
    public f q(int width, int height) {
        return (AppRequestOptions) super.q(width, height);
    }

    @Override
    public f r(Drawable fallbackDrawable) {
        return (AppRequestOptions) super.r(fallbackDrawable);
    }

    @Override
    public f s(h_2 priority) {
        return (AppRequestOptions) super.s(priority);
    }

    @Override
    public f u(i_2 key, Object value) {
        return (AppRequestOptions) super.u(key, value);
    }

    @Override
    public f v(a.d.a.p.g key) {
        return (AppRequestOptions) super.v(key);
    }

    @Override
    public f w(boolean skipMemoryCache) {
        return (AppRequestOptions) super.w(skipMemoryCache);
    }

    @Override
    public f A(boolean isTransformationRequired) {
        return (AppRequestOptions) super.A(isTransformationRequired);
    }

    /**
     * Sets the flag directly and returns this, without delegating to the superclass.
     */
    @Override
    public f l() {
        this.u_2 = true;
        return this;
    }

    /**
     * Copying goes through d_4, not Object.clone, so copy rules follow d_4.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return (AppRequestOptions) super.d_4();
    }

    @SafeVarargs
    @Override
    public final f z(m_2... transformations) {
        return (AppRequestOptions) x(new a.d.a.p.h_2<>(transformations), true);
    }
}
