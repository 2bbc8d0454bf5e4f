/*
 * Loads MultipleScaleImage models through Glide by turning each one into a URL. The factory
 * fetches Glide's registered GlideUrl-to-InputStream loader and wraps it with a shared ModelCache.
 * At load time getUrl picks the model's best-fit URL for the requested size, and
 * BaseGlideUrlLoader hands that URL to the wrapped loader to fetch the stream.
 */
package app.image.options

import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.ModelCache
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.load.model.stream.BaseGlideUrlLoader
import java.io.InputStream
import ua.obdavo.app.partner.utils.glide.MultipleScaleImage

class MultipleScaleImageLoader private constructor(
    urlLoader: ModelLoader<GlideUrl, InputStream>,
    modelCache: ModelCache<MultipleScaleImage, GlideUrl>
) : BaseGlideUrlLoader<MultipleScaleImage>(urlLoader, modelCache) {

    /**
     * Claims every MultipleScaleImage, so Glide sends all such models through this loader whatever
     * they contain.
     */
    override fun handles(multipleScaleImage: MultipleScaleImage) = true

    /**
     * Width and height are the target size Glide is loading for, so different view sizes can
     * resolve to different URLs for the same model.
     */
    override fun getUrl(model: MultipleScaleImage, width: Int, height: Int, options: Options): String? =
        model.getBestFit(width, height)

    class MultipleScaleImageLoaderFactory(
        private val modelCache: ModelCache<MultipleScaleImage, GlideUrl>
    ) : ModelLoaderFactory<MultipleScaleImage, InputStream> {
        override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<MultipleScaleImage, InputStream> {
            // Networking stays in whichever GlideUrl loader is registered, and this class only
            // chooses the URL.
            val urlLoader = multiFactory.build(GlideUrl::class.java, InputStream::class.java)
            return MultipleScaleImageLoader(urlLoader, modelCache)
        }

        override fun teardown() = Unit
    }
}
