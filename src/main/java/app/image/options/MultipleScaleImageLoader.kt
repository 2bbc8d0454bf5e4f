package app.image.options

import j0.c.a.n.s.g
import j0.c.a.n.s.m
import j0.c.a.n.s.n
import j0.c.a.n.s.o
import j0.c.a.n.s.r
import j0.c.a.n.s.y.a
import java.io.InputStream

/**
 * The private constructor means instances come only from MultipleScaleImageLoaderFactory.
 */
class MultipleScaleImageLoader private constructor(
    urlLoader: n<g, InputStream>,
    modelCache: m<MultipleScaleImage, g>
) : a<MultipleScaleImage>(urlLoader, modelCache) {

    override fun b(multipleScaleImage: MultipleScaleImage) = true

    class MultipleScaleImageLoaderFactory(
        private val modelCache: m<MultipleScaleImage, g>
    ) : o<MultipleScaleImage, InputStream> {
        /**
         * Every loader built here shares the same modelCache and gets its g-to-InputStream loader
         * from multiFactory.
         */
        override fun b(multiFactory: r): n<MultipleScaleImage, InputStream> {
            val urlLoader = multiFactory.b(g::class.java, InputStream::class.java)
            return MultipleScaleImageLoader(urlLoader, modelCache)
        }
    }
}
