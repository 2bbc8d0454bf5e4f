/*
 * Converts ModifierSchemeGson to and from a JSON object with snake_case keys. fromJson reads keys
 * in any order and decodes each one with a delegate adapter obtained from Moshi. For each
 * defaulted property it sees, it clears one bit in a mask. It then calls the class's defaults
 * constructor, which is looked up by reflection once and cached in constructorRef, so absent keys
 * get the class's declared defaults. toJson writes all seven keys in a fixed order.
 */
package ua.obdavo.app.partner.data.models.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import kotlin.jvm.internal.DefaultConstructorMarker
import ua.obdavo.app.partner.data.models.ModifierGroupGson
import java.lang.reflect.Constructor

/**
 * [com.squareup.moshi.JsonAdapter] for
 * [ua.obdavo.app.partner.data.models.response.ModifierSchemeGson].
 */
@Suppress("unused", "ClassName", "REDUNDANT_PROJECTION", "DEPRECATION")
class ModifierSchemeGsonJsonAdapter(moshi: Moshi) :
    JsonAdapter<ModifierSchemeGson>() {
  public override fun toString(): String = "GeneratedJsonAdapter(ModifierSchemeGson)"

  /**
   * Key order sets the index that selectName returns, from 0 for id through 6 for modifier_group,
   * and these indices match the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "min_amount",
      "max_amount", "max_amount_per_modifier", "use_min_amount", "use_max_amount",
      "modifier_group")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "id")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "minAmount")

  /**
   * This adapter uses the object-type Int, so max_amount_per_modifier is read through an adapter
   * declared to return Int? rather than a primitive Int.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "maxAmountPerModifier")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "useMinAmount")

  private val modifierGroupAdapter: JsonAdapter<ModifierGroupGson> =
      moshi.adapter(ModifierGroupGson::class.java, emptySet(), "modifierGroup")

  /**
   * Stays null until the first fromJson looks the constructor up. It is volatile so other threads
   * see the cached value, and racing threads that repeat the lookup find the same constructor.
   */
  @Volatile
  private var constructorRef: Constructor<ModifierSchemeGson>? = null

  public override fun fromJson(reader: JsonReader): ModifierSchemeGson {
    var id: Long? = null
    var minAmount: Int? = 0
    var maxAmount: Int? = 0
    var maxAmountPerModifier: Int? = null
    var useMinAmount: Boolean? = false
    var useMaxAmount: Boolean? = false
    var modifierGroup: ModifierGroupGson? = null
    // All bits set means every parameter takes its default, and each branch clears the bit at its
    // parameter's index. Example: if only id, max_amount and modifier_group are present, the mask
    // is 0xfffffffb. Then maxAmount is used as read, while minAmount, maxAmountPerModifier and
    // both flags take their defaults and the placeholder locals are ignored.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        1 -> {
          minAmount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("minAmount",
              "min_amount", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          maxAmount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("maxAmount",
              "max_amount", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          // An explicit null is kept and still clears bit 3, so it overrides the class default.
          maxAmountPerModifier = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          useMinAmount = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("useMinAmount",
              "use_min_amount", reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          useMaxAmount = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("useMaxAmount",
              "use_max_amount", reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          modifierGroup = modifierGroupAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("modifierGroup", "modifier_group", reader)
        }
      }
    }
    reader.endObject()
    // Reflectively invoke the synthetic defaults constructor
    @Suppress("UNCHECKED_CAST")
    val localConstructor: Constructor<ModifierSchemeGson> = this.constructorRef ?:
        ModifierSchemeGson::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
        Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaObjectType,
        Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
        ModifierGroupGson::class.java, Int::class.javaPrimitiveType,
        DefaultConstructorMarker::class.java).also { this.constructorRef = it }
    // An absent id or modifier_group throws missingProperty here, while a present JSON null
    // already threw unexpectedNull in the loop. Neither has a mask bit cleared, because neither
    // has a default.
    return localConstructor.newInstance(
        id ?: throw Util.missingProperty("id", "id", reader),
        minAmount,
        maxAmount,
        maxAmountPerModifier,
        useMinAmount,
        useMaxAmount,
        modifierGroup ?: throw Util.missingProperty("modifierGroup", "modifier_group", reader),
        mask0,
        null
    )
  }

  @Suppress("UNUSED_PARAMETER")
  public override fun toJson(writer: JsonWriter, value_: ModifierSchemeGson?) {
    if (value_ == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Writes every key in options order. Whether a null max_amount_per_modifier appears in the
    // output depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value_.id)
    writer.name("min_amount")
    intAdapter.toJson(writer, value_.minAmount)
    writer.name("max_amount")
    intAdapter.toJson(writer, value_.maxAmount)
    writer.name("max_amount_per_modifier")
    nullableIntAdapter.toJson(writer, value_.maxAmountPerModifier)
    writer.name("use_min_amount")
    booleanAdapter.toJson(writer, value_.useMinAmount)
    writer.name("use_max_amount")
    booleanAdapter.toJson(writer, value_.useMaxAmount)
    writer.name("modifier_group")
    modifierGroupAdapter.toJson(writer, value_.modifierGroup)
    writer.endObject()
  }
}
