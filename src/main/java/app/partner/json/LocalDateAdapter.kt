/*
 * Moshi adapter that writes a LocalDate as its ISO toString text, or JSON null, and reads a
 * non-null result of c.g with LocalDate.parse.
 */
package app.partner.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import u.a.a.a.v0.m.i1.c
import java.time.LocalDate

class LocalDateAdapter : JsonAdapter<LocalDate?>() {

    override fun fromJson(reader: JsonReader): LocalDate? = c
        .g(reader, "LocalDate")
        ?.let(LocalDate::parse)

    override fun toJson(writer: JsonWriter, value: LocalDate?) {
        writer.value(value?.toString())
    }

}
