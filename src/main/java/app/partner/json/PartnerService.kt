/*
 * Declares the partner HTTP API as a Retrofit interface whose suspend methods each map to one
 * endpoint: signing in, reading orders and moving them through accept, reject, prepared and handed
 * to courier, reading suppliers and changing their schedule or closing time, and reading menu
 * categories, items and modifiers and changing their status. Every method except signIn and
 * changePassword takes a header map that Retrofit adds to that single request, so callers pass it
 * on each call; the interface keeps no state between calls. Each result comes back wrapped in c,
 * parameterized by the JSON model type.
 */
package app.partner.json

import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Path
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query
import com.core.result.Result as c
import ua.obdavo.app.partner.data.models.CategoryGson
import ua.obdavo.app.partner.data.models.ItemGson
import ua.obdavo.app.partner.data.models.ModifierGroupGson
import ua.obdavo.app.partner.data.models.ModifierGson
import ua.obdavo.app.partner.data.models.OrderGson
import ua.obdavo.app.partner.data.models.SupplierGson
import ua.obdavo.app.partner.data.models.request.LoginRequestGson
import ua.obdavo.app.partner.data.models.request.OrderedAttributesGson
import ua.obdavo.app.partner.data.models.request.ResetPasswordRequestGson
import ua.obdavo.app.partner.data.models.request.ScheduleRequestGson
import ua.obdavo.app.partner.data.models.response.DeviceIdResponseGson
import ua.obdavo.app.partner.data.models.response.LoginResponseGson
import ua.obdavo.app.partner.data.models.response.ModifierSchemeGson
import ua.obdavo.app.partner.data.models.response.MultiLocationGson
import ua.obdavo.app.partner.data.models.response.NetworkPartnerResponse
import ua.obdavo.app.partner.data.models.response.OrdersCountGson
import ua.obdavo.app.partner.data.models.response.SupplierMenusGson
import java.util.Date

/**
 * Retrofit generates the implementation from these annotations; each suspend method must be called
 * from a coroutine and suspends until its response arrives.
 */
interface PartnerService {

    /**
     * Takes no header map; the credentials travel only in the JSON body.
     */
    @POST(value = "partner/sign_in")
    suspend fun signIn(
        @Body request: LoginRequestGson
    ): c<LoginResponseGson>

    @GET(value = "partner/current")
    suspend fun getCurrentPartner(
        @HeaderMap headers: Map<String, String>
    ): c<NetworkPartnerResponse>

    /**
     * The body is a JSON object, decoded into a map from each of its string keys to an
     * OrdersCountGson.
     */
    @GET(value = "partner/orders/counts")
    suspend fun getOrdersCounts(
        @HeaderMap headers: Map<String, String>
    ): c<Map<String, OrdersCountGson>>

    /**
     * Although this is a POST, all three values go in the query string and no request body is
     * declared; both strings are non-null, so each key is always sent.
     */
    @POST(value = "partner/orders/reject")
    suspend fun rejectOrder(
        @HeaderMap headers: Map<String, String>,

        @Query(value = "order_id")
        orderId: Long,

        @Query(value = "rejection_reason")
        rejectionReason: String,

        @Query(value = "rejection_comment")
        rejectionComment: String
    ): c<OrderGson>

    /**
     * Every parameter is non-null, so states, the order_by[created_at] key, page and per_page are
     * always present in the URL.
     */
    @GET(value = "partner/orders")
    suspend fun getOrders(
        @HeaderMap headers: Map<String, String>,

        @Query(value = "states")
        states: String,

        @Query(value = "order_by[created_at]")
        orderBy: String,

        @Query(value = "page")
        page: Int,

        @Query(value = "per_page")
        perPage: Int

    ): c<List<OrderGson>>

    @GET(value = "partner/orders")
    suspend fun getOrdersBySuppliers(
        @HeaderMap headers: Map<String, String>,

        @Query(value = "per_page")
        perPage: Int?,

        @Query(value = "states")
        states: String?,

        @Query(value = "supplier_ids")
        supplierIds: String?

    ): c<List<OrderGson>>

    /**
     * Order id and preparation time both go in the query string of the POST, and the updated order
     * is returned.
     */
    @POST(value = "partner/orders/accept")
    suspend fun acceptOrder(
        @HeaderMap headers: Map<String, String>,

        @Query(value = "order_id")
        orderId: Long,

        @Query(value = "preparation_time")
        preparationTime: Int
    ): c<OrderGson>

    /**
     * Like acceptOrder, the order id is the only query value and the response is the updated
     * order.
     */
    @POST(value = "partner/orders/prepared")
    suspend fun markOrderPrepared(
        @HeaderMap headers: Map<String, String>,

        @Query(value = "order_id")
        orderId: Long
    ): c<OrderGson>

    @POST(value = "partner/orders/gave_order_to_courier")
    suspend fun markOrderGivenToCourier(
        @HeaderMap headers: Map<String, String>,

        @Query(value = "order_id")
        orderId: Long
    ): c<OrderGson>

    /**
     * A null id drops supplier_id from the query, and the declared result allows a null body.
     */
    @GET(value = "partner/supplier")
    suspend fun getSupplier(
        @HeaderMap headers: Map<String, String>,

        @Query(value = "supplier_id")
        id: Long?
    ): c<SupplierGson?>

    @GET(value = "partner/suppliers")
    suspend fun getSuppliers(
        @HeaderMap headers: Map<String, String>
    ): c<List<MultiLocationGson>>

    /**
     * Targets the singular supplier path with no id, while updateSupplierScheduleById sends the
     * same body to one supplier chosen by path.
     */
    @PUT(value = "partner/supplier")
    suspend fun updateSupplierSchedule(
        @HeaderMap headers: Map<String, String>,

        @Body request: ScheduleRequestGson
    ): c<SupplierGson>

    @PUT(value = "partner/suppliers/{id}")
    suspend fun updateSupplierScheduleById(
        @HeaderMap headers: Map<String, String>,

        @Body request: ScheduleRequestGson,

        @Path(value = "id")
        supplierId: Long?
    ): c<SupplierGson>

    /**
     * The Date becomes the closed_until query value through Retrofit's string conversion for
     * parameters, not through the JSON adapters in this package.
     */
    @PUT(value = "partner/supplier")
    suspend fun updateSupplierClosedUntil(
        @HeaderMap headers: Map<String, String>,

        @Query("closed_until")
        closedUntil: Date
    ): c<SupplierGson>

    @PUT(value = "partner/suppliers/{id}")
    suspend fun updateSupplierClosedUntilById(
        @HeaderMap headers: Map<String, String>,

        @Path(value = "id")
        supplierId: Long?,

        @Query("closed_until")
        closedUntil: Date?
    ): c<SupplierGson>

    /**
     * The order id fills the path and the changed attributes are sent as the JSON body of the PUT.
     */
    @PUT(value = "partner/orders/{id}")
    suspend fun updateOrder(
        @HeaderMap headers: Map<String, String>,

        @Path("id")
        id: Long,

        @Body
        orderedAttributes: OrderedAttributesGson
    ): c<OrderGson>

    @GET(value = "partner/supplier_menu_counts")
    suspend fun getSupplierMenuCounts(
        @HeaderMap headers: Map<String, String>
    ): c<List<SupplierMenusGson>>

    /**
     * A null supplierId omits supplier_id from the query.
     */
    @GET(value = "partner/categories")
    suspend fun getCategories(
        @HeaderMap headers: Map<String, String>,

        @Query(value = "supplier_id")
        supplierId: Long?
    ): c<List<CategoryGson>>

    @GET(value = "partner/categories/{id}")
    suspend fun getCategory(
        @HeaderMap headers: Map<String, String>,

        @Path(value = "id")
        id: Long
    ): c<CategoryGson>

    @FormUrlEncoded
    @PUT(value = "partner/categories/{id}")
    suspend fun updateCategory(
        @HeaderMap headers: Map<String, String>,

        @Path(value = "id")
        categoryId: Long,

        @Field(value = "status")
        status: String
    ): c<CategoryGson>

    @GET(value = "partner/items")
    suspend fun getItems(
        @HeaderMap headers: Map<String, String>,

        @Query(value = "supplier_id")
        supplierId: Long?
    ): c<List<ItemGson>>

    /**
     * Same path as getItems; category_id is always sent, and supplier_id only when it is non-null.
     */
    @GET(value = "partner/items")
    suspend fun getCategoryItems(
        @HeaderMap headers: Map<String, String>,

        @Query(value = "category_id")
        categoryId: Long,

        @Query(value = "supplier_id")
        supplierId: Long?
    ): c<List<ItemGson>>

    @GET(value = "partner/modifier_groups")
    suspend fun getModifierGroups(
        @HeaderMap headers: Map<String, String>,

        @Query(value = "supplier_id")
        supplierId: Long?
    ): c<List<ModifierGroupGson>>

    @GET(value = "partner/modifier_groups/{id}")
    suspend fun getModifierGroup(
        @HeaderMap headers: Map<String, String>,

        @Path(value = "id")
        id: Long
    ): c<ModifierGroupGson>

    /**
     * status is sent as a form field, as in updateCategory.
     */
    @FormUrlEncoded
    @PUT(value = "partner/modifier_groups/{id}")
    suspend fun updateModifierGroup(
        @HeaderMap headers: Map<String, String>,

        @Path(value = "id")
        modifierGroupId: Long,

        @Field("status")
        status: String
    ): c<ModifierGroupGson>

    /**
     * item_id is required, so the query always names one item.
     */
    @GET(value = "partner/modifier_schemes")
    suspend fun getModifierSchemes(
        @HeaderMap headers: Map<String, String>,

        @Query(value = "item_id")
        itemId: Long
    ): c<List<ModifierSchemeGson>>

    @GET(value = "partner/items/{id}")
    suspend fun getItem(
        @HeaderMap headers: Map<String, String>,

        @Path(value = "id")
        id: Long
    ): c<ItemGson>

    /**
     * status is sent as a form field, as in updateCategory.
     */
    @FormUrlEncoded
    @PUT(value = "partner/items/{id}")
    suspend fun updateItem(
        @HeaderMap headers: Map<String, String>,

        @Path(value = "id")
        itemId: Long,

        @Field(value = "status")
        status: String
    ): c<ItemGson>

    /**
     * A null supplierId leaves that field out of the form body, so only status is sent.
     */
    @FormUrlEncoded
    @PUT(value = "partner/modifiers/{id}")
    suspend fun updateModifier(
        @HeaderMap headers: Map<String, String>,

        @Path(value = "id")
        id: Long,

        @Field(value = "status")
        status: String,

        @Field(value = "supplier_id")
        supplierId: Long?
    ): c<ModifierGson>

    /**
     * Takes no header map; declaring ResponseBody skips JSON conversion, so the caller receives
     * the raw body.
     */
    @POST(value = "partner/password")
    suspend fun changePassword(
        @Body request: ResetPasswordRequestGson
    ): c<ResponseBody>

    /**
     * The token argument is sent under the device_id query key.
     */
    @POST(value = "partner/devices")
    suspend fun registerDevice(
        @HeaderMap headers: Map<String, String>,
        @Query(value = "device_id")
        token: String
    ): c<DeviceIdResponseGson>

}
