/*
 * Converts between JSON objects with snake_case keys and CountryInfoResponse instances through
 * Moshi. fromJson walks the object once and matches each key against options by position. It hands
 * each value to a typed child adapter and records in a bit mask which of eight fields were read.
 * It then builds the result through a constructor that is looked up by reflection and takes that
 * mask. toJson writes every key in the same fixed order through the same child adapters, and
 * constructorRef holds the constructor handle once it has been found.
 */
package com.selronix.models.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CountryInfoResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<CountryInfoResponse>() {
    /**
     * The index selectName returns is the key's position in this list, so the when branches in
     * fromJson depend on this order; inserting a key shifts every later branch.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("support_phone_numbers",
            "partner_support_phones", "partner_user_phone",
            "support_chats", "client_chat_app_links",
            "courier_chat_app_links", "currency_code",
            "minimal_order_price_to_use_promocode",
            "client_invitation_reward", "tips", "promocodes_enabled",
            "email_required_in_registration_flow")

    /**
     * One adapter serves both phone lists; in the same way stringAdapter serves partnerUserPhone
     * and currencyCode, and chatAppLinksResponseAdapter serves both chat link fields.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(
            List::class.java, String::class.java),
            emptySet(), "supportPhoneNumbers")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java,
            emptySet(), "partnerUserPhone")

    private val supportChatsResponseAdapter: JsonAdapter<SupportChatsResponse> =
        moshi.adapter(SupportChatsResponse::class.java,
            emptySet(), "supportChats")

    private val chatAppLinksResponseAdapter: JsonAdapter<ChatAppLinksResponse> =
        moshi.adapter(ChatAppLinksResponse::class.java,
            emptySet(), "clientChatAppLinks")

    private val doubleAdapter: JsonAdapter<Double> =
        moshi.adapter(Double::class.java,
            emptySet(), "minPriceToUsePromocode")

    private val tipsOptionsResponseAdapter: JsonAdapter<TipsOptionsResponse> =
        moshi.adapter(TipsOptionsResponse::class.java,
            emptySet(), "tips")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java,
            emptySet(), "promocodesEnabled")

    @Volatile
    private var constructorRef: Constructor<CountryInfoResponse>? = null

    /**
     * Keys may arrive in any order, unknown keys are skipped, and a repeated key overwrites the
     * earlier value. A JSON null for either phone list, either double or either boolean throws at
     * once. The doubles and booleans must also be present, or construction fails with a
     * missing-property error.
     */
    override fun fromJson(reader: JsonReader): CountryInfoResponse {
        // Each cleared bit marks a parameter that was read; set bits make the
        // synthetic constructor use that parameter's default value.
        var mask0 = -1
        var supportPhoneNumbers: List<String>? = null
        var partnerSupportPhones: List<String>? = null
        var partnerUserPhone: String? = null
        var supportChats: SupportChatsResponse? = null
        var clientChatAppLinks: ChatAppLinksResponse? = null
        var courierChatAppLinks: ChatAppLinksResponse? = null
        var currencyCode: String? = null
        var minPriceToUsePromocode: Double? = null
        var clientInvitationReward: Double? = null
        var tips: TipsOptionsResponse? = null
        var promocodesEnabled: Boolean? = null
        var emailRequired: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    supportPhoneNumbers =
                        listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "supportPhoneNumbers", "support_phone_numbers", reader)
                    // Clearing bit 0 tells the constructor to use the parsed list instead of the
                    // parameter's default; for example, reading only support_phone_numbers and
                    // tips among the masked keys clears bits 0 and 9, leaving mask0 as 0xfffffdfe.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    partnerSupportPhones =
                        listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "partnerSupportPhones","partner_support_phones",
                            reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    // Here and in the branches for keys 3 to 6 and 9, a JSON null is passed
                    // through rather than rejected and the bit is still cleared, so an explicit
                    // null replaces the parameter's default.
                    partnerUserPhone =
                        stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    supportChats =
                        supportChatsResponseAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    clientChatAppLinks =
                        chatAppLinksResponseAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    courierChatAppLinks =
                        chatAppLinksResponseAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    currencyCode =
                        stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                // This branch and the other double and boolean branches clear no mask bit; their
                // values reach the constructor as plain arguments and are checked for absence only
                // after the loop.
                7 -> minPriceToUsePromocode =
                    doubleAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("minPriceToUsePromocode",
                            "minimal_order_price_to_use_promocode", reader)
                8 -> clientInvitationReward =
                    doubleAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("clientInvitationReward",
                            "client_invitation_reward", reader)
                9 -> {
                    tips =
                        tipsOptionsResponseAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                10 -> promocodesEnabled =
                    booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("promocodesEnabled",
                        "promocodes_enabled", reader)
                11 -> emailRequired =
                    booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("emailRequired",
                        "email_required_in_registration_flow", reader)

                else -> {
                    // Any key outside options (selectName gives -1) has both name and value
                    // consumed, which keeps the reader positioned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The lookup lists the twelve field types, then an Int for the mask and Moshi's marker
        // type, the shape Kotlin uses for a constructor that applies defaults; its Double and
        // Boolean slots are primitives, which is why those four values cannot be null.
        val localConstructor: Constructor<CountryInfoResponse> =
            this.constructorRef ?: CountryInfoResponse::class.java.getDeclaredConstructor(
                List::class.java, List::class.java, String::class.java,
                SupportChatsResponse::class.java, ChatAppLinksResponse::class.java,
                ChatAppLinksResponse::class.java, String::class.java,
                Double::class.javaPrimitiveType, Double::class.javaPrimitiveType,
                TipsOptionsResponse::class.java, Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // Arguments follow constructor order, then mask0 and a null for the marker slot; a missing
        // double or boolean throws while the arguments are built, before the constructor runs,
        // naming both the property and its JSON key.
        return localConstructor.newInstance(
            supportPhoneNumbers,
            partnerSupportPhones,
            partnerUserPhone,
            supportChats,
            clientChatAppLinks,
            courierChatAppLinks,
            currencyCode,
            minPriceToUsePromocode ?: throw Util.missingProperty("minPriceToUsePromocode",
                "minimal_order_price_to_use_promocode", reader),
            clientInvitationReward ?: throw Util.missingProperty("clientInvitationReward",
                "client_invitation_reward", reader),
            tips,
            promocodesEnabled ?: throw Util.missingProperty("promocodesEnabled",
                "promocodes_enabled", reader),
            emailRequired ?: throw Util.missingProperty("emailRequired",
                "email_required_in_registration_flow", reader),
            mask0,
            null
        )
    }

    /**
     * A null value throws instead of being written, so callers that need nullable output must wrap
     * this adapter with nullSafe(); otherwise all twelve keys are written in options order.
     */
    override fun toJson(writer: JsonWriter, value: CountryInfoResponse?) {
        if (value == null) {
            throw NullPointerException(
                "value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("support_phone_numbers")
        listOfStringAdapter.toJson(writer, value.supportPhoneNumbers)
        writer.name("partner_support_phones")
        listOfStringAdapter.toJson(writer, value.partnerSupportPhones)
        writer.name("partner_user_phone")
        stringAdapter.toJson(writer, value.partnerUserPhone)
        writer.name("support_chats")
        supportChatsResponseAdapter.toJson(writer, value.supportChats)
        writer.name("client_chat_app_links")
        chatAppLinksResponseAdapter.toJson(writer, value.clientChatAppLinks)
        writer.name("courier_chat_app_links")
        chatAppLinksResponseAdapter.toJson(writer, value.courierChatAppLinks)
        writer.name("currency_code")
        stringAdapter.toJson(writer, value.currencyCode)
        writer.name("minimal_order_price_to_use_promocode")
        doubleAdapter.toJson(writer, value.minPriceToUsePromocode)
        writer.name("client_invitation_reward")
        doubleAdapter.toJson(writer, value.clientInvitationReward)
        writer.name("tips")
        tipsOptionsResponseAdapter.toJson(writer, value.tips)
        writer.name("promocodes_enabled")
        booleanAdapter.toJson(writer, value.promocodesEnabled)
        writer.name("email_required_in_registration_flow")
        booleanAdapter.toJson(writer, value.emailRequired)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(CountryInfoResponse)"
    }
}
