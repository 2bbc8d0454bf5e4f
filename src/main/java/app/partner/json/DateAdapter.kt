/*
 * Converts java.util.Date to and from ISO-8601 instant text for Moshi, writing JSON null for a
 * null Date and parsing only a non-null result of c.g.
 */
package app.partner.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import u.a.a.a.v0.m.i1.c
import java.time.Instant
import java.util.Date

class DateAdapter : JsonAdapter<Date?>() {

    override fun fromJson(reader: JsonReader): Date? = c
        .g(reader, "Date")
        ?.let {
            // Date.from keeps only milliseconds, so any finer fraction in the parsed text is lost.
            Date.from(Instant.parse(it))
        }

    override fun toJson(writer: JsonWriter, value: Date?) {
        val converted = value
            ?.toInstant()
            ?.toString()

        writer.value(converted)
    }

}
