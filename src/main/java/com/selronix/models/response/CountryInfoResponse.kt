/*
 * Moshi model of per-country settings: support phone numbers and chats, separate app-link objects
 * for clients and couriers, currency code, promocode threshold and switch, invitation reward, tips
 * options and whether registration requires an email. Each property maps to a snake_case JSON key
 * through its @Json name.
 */
package com.selronix.models.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The two Double and two Boolean properties have no defaults, so Moshi's generated adapter reports
 * their keys as missing when absent; the rest fall back to empty lists or null.
 */
@JsonClass(generateAdapter = true)
data class CountryInfoResponse(
    @Json(name = "support_phone_numbers") val supportPhoneNumbers: List<String> = emptyList(),
    @Json(name = "partner_support_phones") val partnerSupportPhones: List<String> = emptyList(),
    @Json(name = "partner_user_phone") val partnerUserPhone: String? = null,
    @Json(name = "support_chats") val supportChats: SupportChatsResponse? = null,
    @Json(name = "client_chat_app_links") val clientChatAppLinks: ChatAppLinksResponse? = null,
    @Json(name = "courier_chat_app_links") val courierChatAppLinks: ChatAppLinksResponse? = null,
    @Json(name = "currency_code") val currencyCode: String? = null,
    @Json(name = "minimal_order_price_to_use_promocode") val minPriceToUsePromocode: Double,
    @Json(name = "client_invitation_reward") val clientInvitationReward: Double,
    @Json(name = "tips") val tips: TipsOptionsResponse? = null,
    @Json(name = "promocodes_enabled") val promocodesEnabled: Boolean,
    @Json(name = "email_required_in_registration_flow") val emailRequired: Boolean
)
