package app.image.options;

import android.content.Context;
import android.graphics.drawable.Drawable;

import j0.c.a.h;
import j0.c.a.i;
import j0.c.a.j;
import j0.c.a.n.k;
import j0.c.a.n.p;
import j0.c.a.n.t.c.l;
import j0.c.a.r.e;

/**
 * Each override casts the parent result back to ImageRequestBuilder so chained calls keep this
 * type. If the parent returns any other type, the cast throws ClassCastException.
 */
public class ImageRequestBuilder<TranscodeType> extends i implements Cloneable {
    public ImageRequestBuilder(j0.c.a.c cVar, j jVar, Class cls, Context context) {
        super(cVar, jVar, cls, context);
    }

    @Override
    public j0.c.a.r.a A(p pVar) {
        return (ImageRequestBuilder) C(pVar, true);
    }

    @Override
    public j0.c.a.r.a e(Class cls) {
        return (ImageRequestBuilder) super.e(cls);
    }

    @Override
    public j0.c.a.r.a f(j0.c.a.n.r.j jVar) {
        return (ImageRequestBuilder) super.f(jVar);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> h(int i) {
        return (ImageRequestBuilder) super.h(i);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> i(Drawable drawable) {
        return (ImageRequestBuilder) super.i(drawable);
    }

    /**
     * Sets the inherited z flag and returns this builder without calling super.
     */
    @Override
    public j0.c.a.r.a l() {
        z = true;
        return this;
    }

    @Override
    public j0.c.a.r.a m() {
        return (ImageRequestBuilder) super.m();
    }

    @Override
    public j0.c.a.r.a n() {
        return (ImageRequestBuilder) super.n();
    }

    @Override
    public j0.c.a.r.a o() {
        return (ImageRequestBuilder) super.o();
    }

    @Override
    public j0.c.a.r.a q(int i, int i2) {
        return (ImageRequestBuilder) super.q(i, i2);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> s(int i) {
        return (ImageRequestBuilder) super.s(i);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> t(Drawable drawable) {
        return (ImageRequestBuilder) super.t(drawable);
    }

    @Override
    public j0.c.a.r.a v(h hVar) {
        return (ImageRequestBuilder) super.v(hVar);
    }

    /**
     * a goes through H_2, the same call that applyRequestOptions uses.
     */
    @Override
    public j0.c.a.r.a a(j0.c.a.r.a aVar) {
        return (ImageRequestBuilder) super.H_2(aVar);
    }

    @Override
    public j0.c.a.r.a x(k kVar, Object y) {
        return (ImageRequestBuilder) super.x(kVar, y);
    }

    @Override
    public j0.c.a.r.a y(j0.c.a.n.j jVar) {
        return (ImageRequestBuilder) super.y(jVar);
    }

    @Override
    public j0.c.a.r.a z(boolean z) {
        return (ImageRequestBuilder) super.z(z);
    }

    @Override
    public i G(e eVar) {
        return (ImageRequestBuilder) super.G(eVar);
    }

    @Override
    public i H_2(j0.c.a.r.a aVar) {
        return (ImageRequestBuilder) super.H_2(aVar);
    }

    /**
     * Object and String loads both go through P.
     */
    @Override
    public i N(Object obj) {
        return (ImageRequestBuilder) P(obj);
    }

    @Override
    public i O(String str) {
        return (ImageRequestBuilder) P(str);
    }

    public ImageRequestBuilder<TranscodeType> applyRequestOptions(j0.c.a.r.a<?> requestOptions) {
        return (ImageRequestBuilder) super.H_2(requestOptions);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> c_5() {
        return (ImageRequestBuilder) super.c_5();
    }

    @Override
    public j0.c.a.r.a F(boolean z) {
        return (ImageRequestBuilder) super.F(z);
    }

    @Override
    public j0.c.a.r.a g(l lVar) {
        return (ImageRequestBuilder) super.g(lVar);
    }

    /**
     * clone delegates to c_5, so both return this builder type.
     */
    @Override
    public Object clone() {
        return c_5();
    }
}
