package app.image.options;

import android.graphics.drawable.Drawable;

import j0.c.a.h;
import j0.c.a.n.k;
import j0.c.a.n.p;
import j0.c.a.n.r.j;
import j0.c.a.n.t.c.l;
import j0.c.a.r.f;

/**
 * Each override re-declares an inherited option method and casts the result back to
 * ImageRequestOptions. The cast throws ClassCastException if the parent ever returns another type.
 */
public final class ImageRequestOptions extends f implements Cloneable {

    @Override
    public final j0.c.a.r.a A(p pVar) {
        // Calls C with true directly instead of a super method of the same name.
        return (ImageRequestOptions) C(pVar, true);
    }

    @Override
    public final j0.c.a.r.a e(Class cls) {
        return (ImageRequestOptions) super.e(cls);
    }

    @Override
    public final j0.c.a.r.a f(j jVar) {
        return (ImageRequestOptions) super.f(jVar);
    }

    @Override
    public final j0.c.a.r.a h(int i) {
        return (ImageRequestOptions) super.h(i);
    }

    @Override
    public final j0.c.a.r.a i(Drawable drawable) {
        return (ImageRequestOptions) super.i(drawable);
    }

    @Override
    public final j0.c.a.r.a l() {
        // Unlike the other overrides this does not call super. It only sets the inherited z flag
        // and returns this same instance.
        z = true;
        return this;
    }

    @Override
    public final j0.c.a.r.a m() {
        return (ImageRequestOptions) super.m();
    }

    @Override
    public final j0.c.a.r.a n() {
        return (ImageRequestOptions) super.n();
    }

    @Override
    public final j0.c.a.r.a o() {
        return (ImageRequestOptions) super.o();
    }

    @Override
    public final j0.c.a.r.a q(int i, int i2) {
        return (ImageRequestOptions) super.q(i, i2);
    }

    @Override
    public final j0.c.a.r.a s(int i) {
        return (ImageRequestOptions) super.s(i);
    }

    @Override
    public final j0.c.a.r.a t(Drawable drawable) {
        return (ImageRequestOptions) super.t(drawable);
    }

    @Override
    public final j0.c.a.r.a v(h hVar) {
        return (ImageRequestOptions) super.v(hVar);
    }

    @Override
    public final j0.c.a.r.a a(j0.c.a.r.a aVar) {
        return (ImageRequestOptions) super.a(aVar);
    }

    @Override
    public final j0.c.a.r.a c_5() {
        return (ImageRequestOptions) super.c_5();
    }

    @Override
    public final j0.c.a.r.a x(k kVar, Object y) {
        return (ImageRequestOptions) super.x(kVar, y);
    }

    @Override
    public final j0.c.a.r.a y(j0.c.a.n.j jVar) {
        return (ImageRequestOptions) super.y(jVar);
    }

    @Override
    public final j0.c.a.r.a z(boolean z) {
        return (ImageRequestOptions) super.z(z);
    }

    @Override
    public final j0.c.a.r.a b() {
        return (ImageRequestOptions) super.b();
    }

    @Override
    public final j0.c.a.r.a F(boolean z) {
        return (ImageRequestOptions) super.F(z);
    }

    @Override
    public final j0.c.a.r.a g(l lVar) {
        return (ImageRequestOptions) super.g(lVar);
    }

    /**
     * Typed entry point for merging options, which ImageRequestManager uses to convert options of
     * another type.
     */
    public final ImageRequestOptions applyOptions(j0.c.a.r.a<?> requestOptions) {
        return (ImageRequestOptions) super.a(requestOptions);
    }

    @Override
    public final Object clone() {
        // clone and c_5 take the same path, so both give the same result.
        return (ImageRequestOptions) super.c_5();
    }
}
