/*
 * Holds several sized versions of one photo and picks a URL or entry for a target size. getBestFit
 * and the smallest and biggest getters read the list by position, taking the first entry as
 * smallest and the last as largest, while getBestFitEntry compares widths and heights directly.
 * Equality and hashing work by value through Entry and Dimension.
 */
package ua.obdavo.app.partner.utils.glide

import androidx.annotation.Keep
import java.io.Serializable

@Keep
class MultipleScaleImage(val entries: List<Entry>) : Serializable {

    companion object {
        @JvmStatic
        fun empty() = MultipleScaleImage(emptyList())

    }

    override fun equals(other: Any?): Boolean = when {
        other === this -> true
        other is MultipleScaleImage -> entries == other.entries
        else -> false
    }

    /**
     * получить наиболее подходящую фотографию для заданного размера
     * @param width ширина
     * @param height высота
     * @return фотография
     */
    fun getBestFit(width: Int, height: Int): String? = when {
        entries.isEmpty() -> null
        entries.size == 1 -> getSmallestPhoto()
        else -> {
            val area = width * height

            // index is the last position whose area is at most the target area, or -1 when even
            // the first is larger; the scan stops at the first larger entry. Example: areas 10000,
            // 40000, 160000 with a 250x250 request (62500) give index 1.
            val index = entries.indices.takeWhile {
                entries[it].dimension.area() <= area
            }.lastOrNull() ?: -1

            when (index) {
                -1 -> getSmallestPhoto()
                entries.lastIndex -> getBiggestPhoto()
                else -> {
                    val lower = entries[index]
                    val upper = entries[index + 1]

                    when {
                        // Picks the neighbour with the nearer area; in the example 22500 below
                        // against 97500 above returns the 40000 entry, and a tie goes to upper.
                        area - lower.dimension.area() < upper.dimension.area() - area -> lower.url
                        else -> upper.url
                    }
                }
            }
        }
    }

    /**
     * Starts from the first entry and moves to a later one only when it is no smaller than the
     * current best in both sides and fits within width by height; entries 100x100, 300x200,
     * 200x300 for 250x350 yield 200x300, and if none qualifies the first entry is returned.
     */
    fun getBestFitEntry(width: Int, height: Int): Entry? = when {
        entries.isEmpty() -> null
        else -> when (entries.size) {
            1 -> entries.first()
            else -> entries.drop(1).fold(entries.first()) { best, e ->
                val ew = e.dimension.width
                val eh = e.dimension.height

                val bd = best.dimension

                when {
                    bd.width <= ew && bd.height <= eh && ew <= width && eh <= height -> e

                    else -> best
                }
            }
        }
    }

    /**
     * получить самое большое фото
     */
    fun getBiggestPhoto(): String? = when {
        entries.isEmpty() -> null
        else -> entries.last().url
    }

    /**
     * получить самое маленькое фото
     */
    fun getSmallestPhoto(): String? = when {
        entries.isEmpty() -> null
        else -> entries.first().url
    }

    override fun hashCode(): Int {
        return entries.hashCode()
    }

    override fun toString(): String = buildString {
        append("MultipleScaleImage")
        append("(entries=[")

        // Only dimensions are written, so URLs stay out of the text.
        entries.joinTo(this, ",") {
            it.dimension.toString()
        }

        append("])")
    }

    class Entry(val dimension: Dimension, val url: String) : Serializable, Comparable<Entry> {
        override fun compareTo(other: Entry): Int {
            return dimension.compareTo(other.dimension)
        }

        override fun equals(other: Any?): Boolean = this === other || (other is Entry && dimension == other.dimension && url == other.url)

        override fun hashCode(): Int = (dimension.hashCode() * 31) + url.hashCode()

        override fun toString(): String = buildString {
            append("Entry(dimension=")
            append(dimension)
            append(", url=")
            append(url)
            append(")")
        }
    }

    class Dimension(val width: Int, val height: Int) : Serializable, Comparable<Dimension> {

        companion object {
            val DIMENSION_COMPATIBLES by lazy {
                // Captures two digit runs joined by x amid any non-digits, e.g. width 640 and
                // height 480 from photo_640x480.jpg.
                Regex("""\D*(\d+)x(\d+)\D*""")
            }

            val EMPTY: Dimension? = null
        }



        /**
         * Orders by area alone, so 2x8 and 4x4 compare as 0 though equals tells them apart.
         */
        override fun compareTo(other: Dimension): Int {
            return area().compareTo(other.area())
        }

        fun area(): Int {
            return width * height
        }

        /**
         * Возвращает строковое представление этого разрешения
         *
         * @return строковое представление этого разрешения
         */
        override fun toString(): String = buildString {
            append(width)
            append("x")
            append(height)
        }

        override fun equals(other: Any?): Boolean =
            this === other || other is Dimension && width == other.width && height == other.height

        override fun hashCode(): Int = width * 31 + height

    }
}
