/*
 * Converts CourierGson to and from a JSON object with the keys id, first_name, last_name, phone
 * and photos. fromJson accepts keys in any order, skips unknown ones and clears a bit in mask0 for
 * each key it sees. It then calls the Kotlin defaults constructor, so absent keys fall back to
 * null. toJson emits all five keys in declaration order.
 */
package ua.obdavo.app.partner.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * GeneratedJsonAdapter for [CourierGson].
 */
class CourierGsonJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CourierGson>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "first_name", "last_name",
      "phone", "photos")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaObjectType, emptySet(),
      "id")

  /**
   * One String adapter serves first_name, last_name and phone.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "firstName")

  /**
   * photos decodes as a JSON object whose values are all strings.
   */
  private val mapOfStringStringAdapter: JsonAdapter<Map<String, String>> =
      moshi.adapter(Types.newParameterizedType(MutableMap::class.java, String::class.java,
      String::class.java), emptySet(), "photos")

  @Volatile
  private var constructorRef: Constructor<CourierGson>? = null

  override fun toString(): String = "GeneratedJsonAdapter(${"CourierGson"})"

  override fun fromJson(reader: JsonReader): CourierGson {
    var id: Long? = null
    var firstName: String? = null
    var lastName: String? = null
    var phone: String? = null
    var photos: Map<String, String>? = null
    // Bits 0 to 4 follow the order of options. For example, reading only id and phone gives -1 and
    // 0xfffffffe and 0xfffffff7 = 0xfffffff6, which leaves first_name, last_name and photos at
    // null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the index of the next name in options, or -1 if the name is not there.
      // For -1, both the name and its whole value are skipped, so an unknown key never fails the
      // read.
      when (reader.selectName(options)) {
        0 -> {
          id = longAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          firstName = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          lastName = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          phone = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          photos = mapOfStringStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The synthetic constructor takes the five values, the mask and a marker, which is passed as
    // null.
    @Suppress("UNCHECKED_CAST")
    val localConstructor: Constructor<CourierGson> = this.constructorRef ?:
        CourierGson::class.java.getDeclaredConstructor(Long::class.javaObjectType,
        String::class.java, String::class.java, String::class.java, Map::class.java,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef =
        it }
    return localConstructor.newInstance(
        id,
        firstName,
        lastName,
        phone,
        photos,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: CourierGson?) {
    // Null is rejected here; a caller that needs nullable output wraps this adapter with
    // nullSafe().
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value.id)
    writer.name("first_name")
    stringAdapter.toJson(writer, value.firstName)
    writer.name("last_name")
    stringAdapter.toJson(writer, value.lastName)
    writer.name("phone")
    stringAdapter.toJson(writer, value.phone)
    writer.name("photos")
    mapOfStringStringAdapter.toJson(writer, value.photos)
    writer.endObject()
  }
}
