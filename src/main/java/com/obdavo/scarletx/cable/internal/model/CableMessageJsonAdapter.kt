/*
 * Converts CableMessage to and from JSON with Moshi's streaming API and treats every field as
 * optional. identifier and type share a plain nullable String adapter. message uses an adapter
 * requested with the qualifier annotations that one of this class's own fields carries, read back
 * by reflection. Decoding records which keys appeared in a bit mask and passes it to Kotlin's
 * default-argument constructor, which is resolved once and cached.
 */
package com.obdavo.scarletx.cable.internal.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonQualifier
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import dev.zacsweers.moshix.adapters.JsonString
import java.lang.reflect.Constructor
import java.util.Collections

/**
 * Moshi adapter for [CableMessage].
 */
internal class CableMessageJsonAdapter(moshi: Moshi) : JsonAdapter<CableMessage>() {
    /**
     * The indices 0, 1 and 2 match the branches in fromJson, in this order.
     */
    private val options = JsonReader.Options.of("identifier", "type", "message")

    private val nullableStringNullTypeAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "identifier",
        )

    override fun toString(): String = "GeneratedJsonAdapter(CableMessage)"

    // Its own qualifier annotations are read back by reflection below.
    @field:JsonString
    private val nullableStringAtJsonStringAdapter: JsonAdapter<String?>
    init{
        val annotations: Set<Annotation> = try {
            CableMessageJsonAdapter::class.java
                .getDeclaredField("nullableStringAtJsonStringAdapter")
                .apply { isAccessible = true }
                .declaredAnnotations
                .filterTo(LinkedHashSet<Annotation>()) {  annotation ->
                    annotation.annotationClass.java.isAnnotationPresent(JsonQualifier::class.java)
                }
                .let { Collections.unmodifiableSet(it) }
        } catch (e: NoSuchFieldException) {
            // This is reached only if the name string above no longer matches the declared field.
            throw IllegalArgumentException(
                "Could not access field nullableStringAtJsonStringAdapter on class " +
                    CableMessageJsonAdapter::class.java.canonicalName,
                e
            )
        }
        nullableStringAtJsonStringAdapter = moshi.adapter(
            String::class.java,
            annotations,
            "message"
        )
    }

    override fun fromJson(reader: JsonReader): CableMessage {
        var identifier: String? = null
        var type: String? = null
        var message: String? = null
        // Bits 0, 1 and 2 stand for identifier, type and message. A key that never appears leaves
        // its bit set, so the constructor uses that property's default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    identifier = nullableStringNullTypeAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFE.toInt()
                }
                1 -> {
                    type = nullableStringNullTypeAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFD.toInt()
                }
                2 -> {
                    message = nullableStringAtJsonStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFB.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val localConstructor: Constructor<CableMessage> = this.constructorRef ?:
            CableMessage::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // No property is required, so an empty object {} yields a CableMessage with all three
        // fields null.
        return localConstructor.newInstance(
            identifier,
            type,
            message,
            mask0,
            null
        )
    }

    /**
     * message goes through the qualified adapter, so its text is written as raw JSON rather than
     * as a quoted string.
     */
    override fun toJson(writer: JsonWriter, value: CableMessage?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("identifier")
        nullableStringNullTypeAdapter.toJson(writer, value.identifier)
        writer.name("type")
        nullableStringNullTypeAdapter.toJson(writer, value.type)
        writer.name("message")
        nullableStringAtJsonStringAdapter.toJson(writer, value.message)
        writer.endObject()
    }

    /**
     * Volatile so that a constructor cached by one thread is seen by the others.
     */
    @Volatile
    private var constructorRef: Constructor<CableMessage>? = null
}
