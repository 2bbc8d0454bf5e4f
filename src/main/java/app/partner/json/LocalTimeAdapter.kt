/*
 * Moshi adapter for LocalTime that both formats and parses with ISO_LOCAL_TIME, writing JSON null
 * for a null value.
 */
package app.partner.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import u.a.a.a.v0.m.i1.c
import java.time.LocalTime
import java.time.format.DateTimeFormatter

class LocalTimeAdapter : JsonAdapter<LocalTime?>() {

    /**
     * Unlike LocalTime.toString, this formatter always prints seconds, so 14:30 is written as
     * 14:30:00.
     */
    private val formatter: DateTimeFormatter = DateTimeFormatter.ISO_LOCAL_TIME

    override fun fromJson(reader: JsonReader): LocalTime? = c
        .g(reader, "LocalTime")
        ?.let {
            formatter.parse(it, LocalTime::from)
        }

    override fun toJson(writer: JsonWriter, value: LocalTime?) {
        writer.value(value?.let(formatter::format))
    }

}
