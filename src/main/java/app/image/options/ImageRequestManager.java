package app.image.options;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import j0.c.a.i;
import j0.c.a.j;
import j0.c.a.o.l;
import j0.c.a.o.q;
import j0.c.a.r.f;

public class ImageRequestManager extends j {
    public ImageRequestManager(j0.c.a.c cVar, l lVar, q qVar, Context context) {
        super(cVar, lVar, qVar, context);
    }

    /**
     * Every builder this manager creates is an ImageRequestBuilder, which the casts elsewhere in
     * this class depend on.
     */
    @Override
    public i k(Class cls) {
        return new ImageRequestBuilder(this.h_3, this, cls, this.i);
    }

    @Override
    public i l() {
        return (ImageRequestBuilder) k(Bitmap.class).H_2(j.g);
    }

    @Override
    public i m() {
        return (ImageRequestBuilder) super.m();
    }

    @Override
    public i o(String str) {
        return (ImageRequestBuilder) m().O(str);
    }

    @Override
    public void r(f requestOptions) {
        // Options of another type are copied into an ImageRequestOptions first.
        if (requestOptions instanceof ImageRequestOptions) {
            super.r(requestOptions);
        } else {
            super.r(new ImageRequestOptions().applyOptions(requestOptions));
        }
    }

    /**
     * Same call as o(String), but typed as a Drawable builder.
     */
    public ImageRequestBuilder<Drawable> loadString(String string) {
        return (ImageRequestBuilder) m().O(string);
    }
}
