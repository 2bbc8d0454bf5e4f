/*
 * Makes requests from this manager produce ImageRequestBuilder instead of the base builder, and
 * keeps default options as ImageRequestOptions. Within this class, as(Class) is where builders are
 * created, and the casts in asBitmap, asDrawable and load hold only because the superclass builds
 * through that method.
 */
package app.image.options;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

public class ImageRequestManager extends RequestManager {
    public ImageRequestManager(Glide cVar, Lifecycle lVar, RequestManagerTreeNode qVar, Context context) {
        super(cVar, lVar, qVar, context);
    }

    @Override
    public RequestBuilder as(Class cls) {
        return new ImageRequestBuilder(this.glide, this, cls, this.context);
    }

    @Override
    public RequestBuilder asBitmap() {
        return (ImageRequestBuilder) super.asBitmap();
    }

    @Override
    public RequestBuilder asDrawable() {
        return (ImageRequestBuilder) super.asDrawable();
    }

    /**
     * Goes through this class's asDrawable, so the builder is already an ImageRequestBuilder for
     * Drawable before the String is loaded.
     */
    @Override
    public RequestBuilder load(String str) {
        return (ImageRequestBuilder) asDrawable().load(str);
    }

    @Override
    public void setRequestOptions(RequestOptions requestOptions) {
        // Options of another type are copied into an ImageRequestOptions first.
        if (requestOptions instanceof ImageRequestOptions) {
            super.setRequestOptions(requestOptions);
        } else {
            // The new object starts from default settings and applyOptions layers every setting of
            // the argument on top. The result is the same options in the type the covariant
            // overrides cast to.
            super.setRequestOptions(new ImageRequestOptions().applyOptions(requestOptions));
        }
    }

    /**
     * Same call as load(String), but typed as a Drawable builder.
     */
    public ImageRequestBuilder<Drawable> loadString(String string) {
        return (ImageRequestBuilder) asDrawable().load(string);
    }
}
