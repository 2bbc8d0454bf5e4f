/*
 * Extends Glide's RequestOptions so every option method returns ImageRequestOptions, and chained
 * calls stay in this type. ImageRequestManager.setRequestOptions only ever hands instances of it
 * to its superclass. Each override calls the superclass and casts the result, which holds as long
 * as the superclass returns this object or a clone of it. The class is final, so that runtime type
 * is exactly ImageRequestOptions.
 */
package app.image.options;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.RequestOptions;

public final class ImageRequestOptions extends RequestOptions implements Cloneable {

    @Override
    public final ImageRequestOptions transform(Transformation pVar) {
        return (ImageRequestOptions) super.transform(pVar);
    }

    @Override
    public final ImageRequestOptions decode(Class cls) {
        return (ImageRequestOptions) super.decode(cls);
    }

    @Override
    public final ImageRequestOptions diskCacheStrategy(DiskCacheStrategy jVar) {
        return (ImageRequestOptions) super.diskCacheStrategy(jVar);
    }

    @Override
    public final ImageRequestOptions error(int i) {
        return (ImageRequestOptions) super.error(i);
    }

    @Override
    public final ImageRequestOptions error(Drawable drawable) {
        return (ImageRequestOptions) super.error(drawable);
    }

    /**
     * Set options before this call; Glide rejects changes to a locked options object unless
     * auto-cloning is on.
     */
    @Override
    public final ImageRequestOptions lock() {
        return (ImageRequestOptions) super.lock();
    }

    @Override
    public final ImageRequestOptions optionalCenterCrop() {
        return (ImageRequestOptions) super.optionalCenterCrop();
    }

    @Override
    public final ImageRequestOptions optionalFitCenter() {
        return (ImageRequestOptions) super.optionalFitCenter();
    }

    @Override
    public final ImageRequestOptions optionalCenterInside() {
        return (ImageRequestOptions) super.optionalCenterInside();
    }

    /**
     * Width comes first and height second, in pixels.
     */
    @Override
    public final ImageRequestOptions override(int i, int i2) {
        return (ImageRequestOptions) super.override(i, i2);
    }

    @Override
    public final ImageRequestOptions placeholder(int i) {
        return (ImageRequestOptions) super.placeholder(i);
    }

    @Override
    public final ImageRequestOptions placeholder(Drawable drawable) {
        return (ImageRequestOptions) super.placeholder(drawable);
    }

    @Override
    public final ImageRequestOptions priority(Priority hVar) {
        return (ImageRequestOptions) super.priority(hVar);
    }

    @Override
    public final ImageRequestOptions apply(com.bumptech.glide.request.BaseRequestOptions aVar) {
        return (ImageRequestOptions) super.apply(aVar);
    }

    @Override
    public final ImageRequestOptions clone() {
        // The copy keeps the runtime class, so the cast yields an ImageRequestOptions.
        return (ImageRequestOptions) super.clone();
    }

    /**
     * Option and Object are raw, so the caller must pass a value of the type the key expects.
     */
    @Override
    public final ImageRequestOptions set(Option kVar, Object y) {
        return (ImageRequestOptions) super.set(kVar, y);
    }

    @Override
    public final ImageRequestOptions signature(com.bumptech.glide.load.Key jVar) {
        return (ImageRequestOptions) super.signature(jVar);
    }

    @Override
    public final ImageRequestOptions skipMemoryCache(boolean z) {
        return (ImageRequestOptions) super.skipMemoryCache(z);
    }

    /**
     * Once auto-cloning is on, later option calls return a modified copy rather than changing this
     * object, so callers must keep each returned value.
     */
    @Override
    public final ImageRequestOptions autoClone() {
        return (ImageRequestOptions) super.autoClone();
    }

    @Override
    public final ImageRequestOptions useAnimationPool(boolean z) {
        return (ImageRequestOptions) super.useAnimationPool(z);
    }

    @Override
    public final ImageRequestOptions downsample(DownsampleStrategy lVar) {
        return (ImageRequestOptions) super.downsample(lVar);
    }

    /**
     * Calls super.apply directly rather than this class's apply override; both give the same
     * result. ImageRequestManager uses this name when it converts options of another type.
     */
    public final ImageRequestOptions applyOptions(com.bumptech.glide.request.BaseRequestOptions<?> requestOptions) {
        return (ImageRequestOptions) super.apply(requestOptions);
    }
}
