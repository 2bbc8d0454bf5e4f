package app.extensions

import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions

/** Loads the image at url into this view (placeholder while loading and on failure), corners rounded by radius px. */
fun ImageView.loadImage(url: String?, @DrawableRes placeholder: Int, radius: Int = 0) {
    val options = if (radius > 0) RequestOptions.bitmapTransform(RoundedCorners(radius)) else null
    u.a.a.a.v0.m.i1.c.l1(this, url, placeholder, options)
}
