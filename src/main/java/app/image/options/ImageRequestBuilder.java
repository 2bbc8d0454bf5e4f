/*
 * Extends Glide's RequestBuilder so each chained option call returns this subclass instead of the
 * base type, which lets callers keep chaining ImageRequestBuilder methods. Every override
 * delegates to the superclass and casts the result. The cast holds as long as the superclass
 * returns this builder or a clone of it, since cloning keeps the runtime class.
 * ImageRequestManager.as(Class) creates these builders, passing its Glide instance, itself and its
 * Context.
 */
package app.image.options;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.RequestListener;

public class ImageRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {
    /**
     * Arguments go straight to the superclass: the Glide instance, the owning RequestManager, the
     * class of the result type and a Context.
     */
    public ImageRequestBuilder(Glide cVar, RequestManager jVar, Class cls, Context context) {
        super(cVar, jVar, cls, context);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> transform(Transformation pVar) {
        return (ImageRequestBuilder) super.transform(pVar);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> decode(Class cls) {
        return (ImageRequestBuilder) super.decode(cls);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy jVar) {
        return (ImageRequestBuilder) super.diskCacheStrategy(jVar);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> error(int i) {
        return (ImageRequestBuilder) super.error(i);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> error(Drawable drawable) {
        return (ImageRequestBuilder) super.error(drawable);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> lock() {
        return (ImageRequestBuilder) super.lock();
    }

    @Override
    public ImageRequestBuilder<TranscodeType> optionalCenterCrop() {
        return (ImageRequestBuilder) super.optionalCenterCrop();
    }

    @Override
    public ImageRequestBuilder<TranscodeType> optionalFitCenter() {
        return (ImageRequestBuilder) super.optionalFitCenter();
    }

    @Override
    public ImageRequestBuilder<TranscodeType> optionalCenterInside() {
        return (ImageRequestBuilder) super.optionalCenterInside();
    }

    /**
     * Glide takes the target width first and the height second, in pixels.
     */
    @Override
    public ImageRequestBuilder<TranscodeType> override(int i, int i2) {
        return (ImageRequestBuilder) super.override(i, i2);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> placeholder(int i) {
        return (ImageRequestBuilder) super.placeholder(i);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> placeholder(Drawable drawable) {
        return (ImageRequestBuilder) super.placeholder(drawable);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> priority(Priority hVar) {
        return (ImageRequestBuilder) super.priority(hVar);
    }

    /**
     * Stores a value for a decoder option key. Option and Object are raw here, so matching the
     * value to the key's type is left to the caller.
     */
    @Override
    public ImageRequestBuilder<TranscodeType> set(Option kVar, Object y) {
        return (ImageRequestBuilder) super.set(kVar, y);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> signature(com.bumptech.glide.load.Key jVar) {
        return (ImageRequestBuilder) super.signature(jVar);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> skipMemoryCache(boolean z) {
        return (ImageRequestBuilder) super.skipMemoryCache(z);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> listener(RequestListener eVar) {
        return (ImageRequestBuilder) super.listener(eVar);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> apply(com.bumptech.glide.request.BaseRequestOptions aVar) {
        return (ImageRequestBuilder) super.apply(aVar);
    }

    /**
     * Object and String loads both go through the same generic load.
     */
    @Override
    public ImageRequestBuilder<TranscodeType> load(Object obj) {
        return (ImageRequestBuilder) super.load(obj);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> load(String str) {
        // Without this override, a String argument would bind to the superclass load(String) and
        // return the base RequestBuilder type, breaking further chaining of this class's methods.
        return (ImageRequestBuilder) super.load(str);
    }

    /**
     * Same effect as apply(), but it takes BaseRequestOptions<?> and calls super.apply directly,
     * so it does not pass through this class's apply override.
     */
    public ImageRequestBuilder<TranscodeType> applyRequestOptions(com.bumptech.glide.request.BaseRequestOptions<?> requestOptions) {
        return (ImageRequestBuilder) super.apply(requestOptions);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> clone() {
        return (ImageRequestBuilder) super.clone();
    }

    @Override
    public ImageRequestBuilder<TranscodeType> useAnimationPool(boolean z) {
        return (ImageRequestBuilder) super.useAnimationPool(z);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> downsample(DownsampleStrategy lVar) {
        return (ImageRequestBuilder) super.downsample(lVar);
    }
}
