/*
 * Registers with Glide at startup a loader that turns MultipleScaleImage models into InputStreams,
 * so a MultipleScaleImage can be passed straight to Glide.
 */
package ua.obdavo.app.partner.utils.glide

import android.content.Context
import app.image.options.MultipleScaleImageLoader
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.load.model.ModelCache
import com.bumptech.glide.module.AppGlideModule
import java.io.InputStream

@com.bumptech.glide.annotation.GlideModule
class GlideModule : AppGlideModule() {

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        // append places this loader after any already registered for the same model and data
        // types.
        registry.append(MultipleScaleImage::class.java, InputStream::class.java, MultipleScaleImageLoader.MultipleScaleImageLoaderFactory(ModelCache()))
    }
}
