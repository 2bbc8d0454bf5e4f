/*
 * Converts a Supplier to and from a JSON object with Moshi, handing each property to an adapter
 * taken from the Moshi instance at construction. fromJson reads keys in any order and keeps one
 * local per property. It also keeps a bitmask that records which optional properties were present,
 * then builds the object through Supplier's synthetic default-arguments constructor, so absent
 * properties take their Kotlin defaults. toJson writes the properties back under the same names.
 * The only state kept between calls is the constructor, which is found by reflection on the first
 * read and cached.
 */
package ua.obdavo.app.partner.domain.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.Date

class SupplierJsonAdapter(moshi: Moshi) : JsonAdapter<Supplier>() {

    /**
     * The order of these keys fixes the indices that selectName returns in fromJson, so adding or
     * reordering a name means renumbering every branch and its mask bit.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "customUI", "id", "title", "description", "status", "country", "latitude",
        "longitude", "address", "closedUntil", "statistics", "schedule", "managerId",
        "fetchItemsImmediately", "cutleryPrice", "roles", "scheduleState", "type"
    )

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "customUI")

    /**
     * Adapters are shared per value type: this one also serves managerId, the string adapter
     * serves title, description, status and address, and the double adapter serves latitude,
     * longitude and cutleryPrice.
     */
    private val longAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "title")

    private val countryAdapter: JsonAdapter<Country?> =
        moshi.adapter(Country::class.java, emptySet(), "country")

    private val doubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "latitude")

    private val dateAdapter: JsonAdapter<Date?> =
        moshi.adapter(Date::class.java, emptySet(), "closedUntil")

    private val statisticsAdapter: JsonAdapter<SupplierStatistics?> =
        moshi.adapter(SupplierStatistics::class.java, emptySet(), "statistics")

    private val scheduleAdapter: JsonAdapter<Schedule?> =
        moshi.adapter(Schedule::class.java, emptySet(), "schedule")

    /**
     * This is kept apart from booleanAdapter because fetchItemsImmediately may hold null while
     * customUI, read through the primitive Boolean type, may not.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "fetchItemsImmediately")

    /**
     * It is built from a parameterized List<Role> type so that Moshi can resolve an element
     * adapter for Role.
     */
    private val rolesAdapter = moshi.adapter<List<Role>>(
        Types.newParameterizedType(List::class.java, Role::class.java),
        emptySet(), "roles"
    )

    private val scheduleStateAdapter: JsonAdapter<ScheduleState?> =
        moshi.adapter(ScheduleState::class.java, emptySet(), "scheduleState")

    private val supplierTypeAdapter: JsonAdapter<SupplierType?> =
        moshi.adapter(SupplierType::class.java, emptySet(), "type")

    /**
     * It is filled on the first fromJson call and reused afterwards; being volatile, a constructor
     * stored by one thread is visible to later reads on other threads.
     */
    @Volatile
    private var constructorRef: Constructor<Supplier>? = null

    override fun fromJson(reader: JsonReader): Supplier {
        reader.beginObject()
        // The mask starts with every bit set, and each optional property found clears its own bit
        // (id bit 1, title bit 2, up to type bit 17). The constructor uses the Kotlin default for
        // every parameter whose bit is still set. Example: a body with only customUI, id and roles
        // gives -1 and 0xfffffffd = 0xfffffffd, so only id overrides its default.
        var mask = -1
        var customUI: Boolean? = null
        var id: Long? = null
        var title: String? = null
        var description: String? = null
        var status: String? = null
        var country: Country? = null
        var latitude: Double? = null
        var longitude: Double? = null
        var address: String? = null
        var closedUntil: Date? = null
        var statistics: SupplierStatistics? = null
        var schedule: Schedule? = null
        var managerId: Long? = null
        var fetchItemsImmediately: Boolean? = null
        var cutleryPrice: Double? = null
        var roles: List<Role>? = null
        var scheduleState: ScheduleState? = null
        var type: SupplierType? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key has both its name and its value skipped, so the reader lands
                    // on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // customUI clears no bit because it is required: an explicit JSON null fails
                    // here, while a missing key fails later when the object is constructed.
                    customUI = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "customUI", "customUI", reader
                    )

                }
                1 -> {
                    // A JSON null still clears the bit, so an explicit null replaces the
                    // property's default with null instead of falling back to it.
                    id = longAdapter.fromJson(reader)
                    mask =
                        mask and 0xfffffffd.toInt()
                }
                2 -> {
                    title = stringAdapter.fromJson(reader)
                    mask =
                        mask and 0xfffffffb.toInt()
                }
                3 -> {
                    description = stringAdapter.fromJson(reader)
                    mask =
                        mask and 0xfffffff7.toInt()
                }
                4 -> {
                    status = stringAdapter.fromJson(reader)
                    mask =
                        mask and 0xffffffef.toInt()
                }
                5 -> {
                    country = countryAdapter.fromJson(reader)
                    mask =
                        mask and 0xffffffdf.toInt()
                }
                6 -> {
                    latitude = doubleAdapter.fromJson(reader)
                    mask =
                        mask and 0xffffffbf.toInt()
                }
                7 -> {
                    longitude = doubleAdapter.fromJson(reader)
                    mask =
                        mask and 0xffffff7f.toInt()
                }
                8 -> {
                    address = stringAdapter.fromJson(reader)
                    mask =
                        mask and 0xfffffeff.toInt()
                }
                9 -> {
                    closedUntil = dateAdapter.fromJson(reader)
                    mask =
                        mask and 0xfffffdff.toInt()
                }
                10 -> {
                    statistics = statisticsAdapter.fromJson(reader)
                    mask =
                        mask and 0xfffffbff.toInt()
                }
                11 -> {
                    schedule = scheduleAdapter.fromJson(reader)
                    mask =
                        mask and 0xfffff7ff.toInt()
                }
                12 -> {
                    managerId = longAdapter.fromJson(reader)
                    mask =
                        mask and 0xffffefff.toInt()
                }
                13 -> {
                    fetchItemsImmediately = nullableBooleanAdapter.fromJson(reader)
                    mask =
                        mask and 0xffffdfff.toInt()
                }
                14 -> {
                    cutleryPrice = doubleAdapter.fromJson(reader)
                    mask =
                        mask and 0xffffbfff.toInt()
                }
                15 -> {
                    // roles is required like customUI: null fails here, and absence fails in the
                    // newInstance call.
                    roles = rolesAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "roles", "roles", reader
                    )

                }
                16 -> {
                    scheduleState = scheduleStateAdapter.fromJson(reader)
                }
                17 -> {
                    type = supplierTypeAdapter.fromJson(reader)
                    mask =
                        mask and 0xfffdffff.toInt()
                }
            }
        }
        reader.endObject()
        @Suppress("UNCHECKED_CAST")
        var localConstructor: Constructor<Supplier>? = this.constructorRef
        if (localConstructor == null) {
            // The parameter types must match Supplier's synthetic constructor exactly: the
            // eighteen property types in key order with a primitive Boolean for customUI, then the
            // Int mask and Moshi's default-constructor marker type. Any mismatch makes
            // getDeclaredConstructor throw NoSuchMethodException.
            localConstructor = Supplier::class.java.getDeclaredConstructor(
                Boolean::class.javaPrimitiveType, Long::class.javaObjectType,
                String::class.java, String::class.java, String::class.java,
                Country::class.java, Double::class.javaObjectType,
                Double::class.javaObjectType, String::class.java, Date::class.java,
                SupplierStatistics::class.java, Schedule::class.java,
                Long::class.javaObjectType, Boolean::class.javaObjectType,
                Double::class.javaObjectType, List::class.java,
                ScheduleState::class.java, SupplierType::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        }
        // The arguments follow the constructor's order, and the trailing null fills the marker
        // parameter. A missing customUI or roles throws missingProperty here, naming the property
        // and the reader's path.
        return localConstructor!!.newInstance(
            customUI ?: throw Util.missingProperty("customUI", "customUI", reader),
            id, title, description, status, country, latitude, longitude, address, closedUntil,
            statistics, schedule, managerId, fetchItemsImmediately, cutleryPrice,
            roles ?: throw Util.missingProperty("roles", "roles", reader),
            scheduleState,
            type,
            mask, null
        )
    }

    override fun toJson(writer: JsonWriter, value: Supplier?) {
        // A null Supplier is rejected; to write JSON null, callers use nullSafe(), which handles
        // null before this method runs.
        val supplier = value
            ?: throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        // All eighteen properties are written in the same order as the read options. Nullable
        // values go straight to their adapters, so how a null comes out depends on those adapters
        // and on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("customUI")
        booleanAdapter.toJson(writer, supplier.customUI)
        writer.name("id")
        longAdapter.toJson(writer, supplier.id)
        writer.name("title")
        stringAdapter.toJson(writer, supplier.title)
        writer.name("description")
        stringAdapter.toJson(writer, supplier.description)
        writer.name("status")
        stringAdapter.toJson(writer, supplier.status)
        writer.name("country")
        countryAdapter.toJson(writer, supplier.country)
        writer.name("latitude")
        doubleAdapter.toJson(writer, supplier.latitude)
        writer.name("longitude")
        doubleAdapter.toJson(writer, supplier.longitude)
        writer.name("address")
        stringAdapter.toJson(writer, supplier.address)
        writer.name("closedUntil")
        dateAdapter.toJson(writer, supplier.closedUntil)
        writer.name("statistics")
        statisticsAdapter.toJson(writer, supplier.statistics)
        writer.name("schedule")
        scheduleAdapter.toJson(writer, supplier.schedule)
        writer.name("managerId")
        longAdapter.toJson(writer, supplier.managerId)
        writer.name("fetchItemsImmediately")
        nullableBooleanAdapter.toJson(writer, supplier.fetchItemsImmediately)
        writer.name("cutleryPrice")
        doubleAdapter.toJson(writer, supplier.cutleryPrice)
        writer.name("roles")
        rolesAdapter.toJson(writer, supplier.roles)
        writer.name("scheduleState")
        scheduleStateAdapter.toJson(writer, supplier.scheduleState)
        writer.name("type")
        supplierTypeAdapter.toJson(writer, supplier.type)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(Supplier)"
    }
}
