/*
 * Moshi adapter that writes an Instant as its ISO-8601 toString text, or JSON null, and reads a
 * non-null result of c.g with Instant.parse.
 */
package app.partner.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import u.a.a.a.v0.m.i1.c
import java.time.Instant

class InstantAdapter : JsonAdapter<Instant?>() {

    override fun toJson(writer: JsonWriter, value: Instant?) {
        writer.value(value?.toString())
    }

    override fun fromJson(reader: JsonReader): Instant? = c
        .g(reader, "Instant")
        ?.let(Instant::parse)

}
