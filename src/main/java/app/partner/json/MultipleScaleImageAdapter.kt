/*
 * Reads a JSON object whose keys name image dimensions and whose string values are URLs into a
 * MultipleScaleImage, and writes one back as such an object. Reading keeps a pair only when its
 * key fully matches DIMENSION_COMPATIBLES with two integer groups and its value is a string. JSON
 * null becomes an empty image, not a null result, and any other token throws.
 */
package app.partner.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import ua.obdavo.app.partner.utils.glide.MultipleScaleImage

class MultipleScaleImageAdapter : JsonAdapter<MultipleScaleImage?>() {

    override fun fromJson(reader: JsonReader): MultipleScaleImage? {
        return when (reader.peek()) {
            // This corresponds to { "key1": "value1", "key2": "value2" ... }
            JsonReader.Token.BEGIN_OBJECT -> {
                reader.beginObject()

                val entries = mutableListOf<MultipleScaleImage.Entry>()
                while (reader.hasNext()) {
                    val key = reader.nextName()

                    val value = if (reader.peek() == JsonReader.Token.STRING) {
                        reader.nextString()
                    } else {
                        // A non-string value, such as a nested object, must still be consumed so
                        // the next nextName call stays in step with the stream.
                        reader.skipValue()
                        null
                    }

                    // The key must match the dimension pattern with two integer groups
                    val dimension = MultipleScaleImage.Dimension.DIMENSION_COMPATIBLES
                        .matchEntire(key)
                        ?.let { match ->
                            val width = match.groups[1]?.value?.toIntOrNull() ?: return@let null
                            // toIntOrNull gives null for a group too large for Int, which drops
                            // this pair instead of throwing.
                            val height = match.groups[2]?.value?.toIntOrNull() ?: return@let null
                            MultipleScaleImage.Dimension(width, height)
                        }

                    if (dimension != null && value != null) {
                        entries.add(MultipleScaleImage.Entry(dimension, value))
                    }
                }

                reader.endObject()

                MultipleScaleImage(entries = entries)
            }
            JsonReader.Token.NULL -> {
                // The null token has to be consumed before returning, or the enclosing read would
                // see it again.
                reader.nextNull<Any>()

                MultipleScaleImage(entries = emptyList())
            }
            else -> throw IllegalArgumentException("Unknown type requested as MSI.")
        }
    }

    override fun toJson(writer: JsonWriter, value: MultipleScaleImage?) {
        writer
            .beginObject()

        // A null value still writes an empty object rather than JSON null, since beginObject and
        // endObject always run.
        value?.entries?.forEach { entry ->
            writer
                .name(entry.dimension.toString())
                .value(entry.url)
        }

        writer
            .endObject()
    }

}
