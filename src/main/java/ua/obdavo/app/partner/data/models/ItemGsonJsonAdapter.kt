/*
 * Decodes and encodes ItemGson as a JSON object with eight keys. fromJson reads keys in any order
 * and rejects an explicit null for id, title, status and images. It tracks in mask0 which keys
 * that have defaults appeared. After the object ends, it checks that id and images were seen and
 * builds the instance through a cached defaults constructor. toJson writes all eight keys in
 * declaration order.
 */
package ua.obdavo.app.partner.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import ua.obdavo.app.partner.utils.glide.MultipleScaleImage

/**
 * GeneratedJsonAdapter for [ItemGson].
 */
class ItemGsonJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ItemGson>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "status", "images",
      "description", "category_id", "has_available_modifiers", "variations")

  /**
   * The primitive long type matches the constructor's long id parameter.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  private val multipleScaleImageAdapter: JsonAdapter<MultipleScaleImage> =
      moshi.adapter(MultipleScaleImage::class.java, emptySet(), "image")

  /**
   * Values read through the nullable adapters are stored as read, with no unexpectedNull check.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "description")

  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "categoryId")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "hasAvailableModifiers")

  private val nullableListOfVariationGsonAdapter: JsonAdapter<List<VariationGson>?> =
      moshi.adapter(Types.newParameterizedType(MutableList::class.java, VariationGson::class.java), emptySet(),
      "variations")

  @Volatile
  private var constructorRef: Constructor<ItemGson>? = null

  override fun toString(): String = buildString(25) {
      append("GeneratedJsonAdapter(").append("ItemGson").append(')') }

  override fun fromJson(reader: JsonReader): ItemGson {
    var id: Long? = null
    var title: String? = null
    var status: String? = null
    var image: MultipleScaleImage? = null
    var description: String? = null
    var categoryId: Long? = null
    var hasAvailableModifiers: Boolean? = null
    var variations: List<VariationGson>? = null
    // Only bits 1, 2, 4, 5, 6 and 7 are cleared, for the keys that have defaults. Bits 0 and 3
    // stay set because id and image have no default and are always passed. For example, a body
    // with id, images and title gives 0xfffffffd, so status becomes "" and the four nullable
    // properties become null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null id throws unexpectedNull at once; an absent id is caught after the loop
        // by missingProperty.
        0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> {
          title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
              reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status",
              reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        // The JSON key is images but the property is image, so the error names both.
        3 -> image = multipleScaleImageAdapter.fromJson(reader) ?: throw Util.unexpectedNull("image",
            "images", reader)
        4 -> {
          description = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          categoryId = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          hasAvailableModifiers = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          variations = nullableListOfVariationGsonAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    @Suppress("UNCHECKED_CAST")
    val localConstructor: Constructor<ItemGson> = this.constructorRef ?:
        ItemGson::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
        String::class.java, String::class.java, MultipleScaleImage::class.java, String::class.java,
        Long::class.javaObjectType, Boolean::class.javaObjectType, List::class.java,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef =
        it }
    return localConstructor.newInstance(
        id ?: throw Util.missingProperty("id", "id", reader),
        title,
        status,
        image ?: throw Util.missingProperty("image", "images", reader),
        description,
        categoryId,
        hasAvailableModifiers,
        variations,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: ItemGson?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    // title and status are written even when they hold their default empty string.
    longAdapter.toJson(writer, value.id)
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("status")
    stringAdapter.toJson(writer, value.status)
    writer.name("images")
    multipleScaleImageAdapter.toJson(writer, value.image)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value.description)
    writer.name("category_id")
    nullableLongAdapter.toJson(writer, value.categoryId)
    writer.name("has_available_modifiers")
    nullableBooleanAdapter.toJson(writer, value.hasAvailableModifiers)
    writer.name("variations")
    nullableListOfVariationGsonAdapter.toJson(writer, value.variations)
    writer.endObject()
  }
}
