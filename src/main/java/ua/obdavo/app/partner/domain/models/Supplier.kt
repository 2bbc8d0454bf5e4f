/*
 * Defines a supplier record that Moshi fills from JSON and that can be passed between Android
 * components as a Parcel. writeToParcel flattens every field into the Parcel in a fixed order, and
 * CREATOR.createFromParcel reads them back in that same order to rebuild an equal Supplier. Each
 * nullable number, flag, nested object or enum goes behind a 1/0 presence int. Strings and the
 * Date are written directly. Any change to the field order must be made in both methods at once.
 */
package ua.obdavo.app.partner.domain.models

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.squareup.moshi.JsonClass

import java.util.Date

/**
 * Moshi generates the JSON adapter from the constructor parameters, so customUI, roles and
 * scheduleState have no defaults and must appear in the data.
 */
@JsonClass(generateAdapter = true)
@Keep
data class Supplier(
    val customUI: Boolean,
    val id: Long? = null,
    val title: String? = null,
    val description: String? = null,
    val status: String? = null,
    val country: Country? = null,
    val latitude: Double? = null,
    val longitude: Double? = null,
    val address: String? = null,
    val closedUntil: Date? = null,
    val statistics: SupplierStatistics? = null,
    val schedule: Schedule? = null,
    val managerId: Long? = null,
    val fetchItemsImmediately: Boolean? = null,
    val cutleryPrice: Double? = null,
    val roles: List<Role>,
    val scheduleState: ScheduleState?,
    val type: SupplierType? = null
) : Parcelable {

    /**
     * A null closedUntil becomes 0 and counts as open. For example, a closedUntil one hour ahead
     * returns false until that hour passes.
     */
    fun isOpen() = closedUntil?.time ?: 0L < System.currentTimeMillis()

    override fun describeContents() = 0

    /**
     * Every nullable non-string field writes a presence int first, so the reader knows whether a
     * value follows.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Parcel has no boolean write here, so true becomes 1 and false becomes 0.
        dest.writeInt(this.customUI.let { if (it) 1 else 0 })
        if (id != null) {
            dest.writeInt(1)
            dest.writeLong(id)
        } else {
            dest.writeInt(0)
        }
        // writeString accepts null, so the three strings need no presence flag.
        dest.writeString(title)
        dest.writeString(description)
        dest.writeString(status)
        if (country != null) {
            dest.writeInt(1)
            // The nested object writes its own fields inline, and the reader rebuilds it with
            // Country.CREATOR at this same position.
            country.writeToParcel(dest, 0)
        } else {
            dest.writeInt(0)
        }
        if (latitude != null) {
            dest.writeInt(1)
            dest.writeDouble(latitude)
        } else {
            dest.writeInt(0)
        }
        if (longitude != null) {
            dest.writeInt(1)
            dest.writeDouble(longitude)
        } else {
            dest.writeInt(0)
        }
        dest.writeString(address)
        // A null Date is written as null by writeSerializable and read back as null.
        dest.writeSerializable(closedUntil)
        if (statistics != null) {
            dest.writeInt(1)
            statistics.writeToParcel(dest, 0)
        } else {
            dest.writeInt(0)
        }
        if (schedule != null) {
            dest.writeInt(1)
            schedule.writeToParcel(dest, 0)
        } else {
            dest.writeInt(0)
        }
        if (managerId != null) {
            dest.writeInt(1)
            dest.writeLong(managerId)
        } else {
            dest.writeInt(0)
        }
        if (fetchItemsImmediately != null) {
            dest.writeInt(1)
            // A present flag takes two ints, the presence 1 and then 1 or 0 for the value.
            dest.writeInt(fetchItemsImmediately.let { if (it) 1 else 0 })
        } else {
            dest.writeInt(0)
        }
        if (cutleryPrice != null) {
            dest.writeInt(1)
            dest.writeDouble(cutleryPrice)
        } else {
            dest.writeInt(0)
        }
        // The count comes first so the reader knows how many Role entries follow.
        dest.writeInt(roles.size)
        roles.forEach { role -> role.writeToParcel(dest, 0) }
        if (scheduleState != null) {
            dest.writeInt(1)
            // Only the constant name is stored, and the reader turns it back with valueOf.
            dest.writeString(scheduleState.name)
        } else {
            dest.writeInt(0)
        }
        if (type != null) {
            dest.writeInt(1)
            dest.writeString(type.name)
        } else {
            dest.writeInt(0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Supplier> = object : Parcelable.Creator<Supplier> {
            override fun createFromParcel(source: Parcel): Supplier {
                // Reads must mirror writeToParcel step for step, or every later field is read from
                // the wrong bytes.
                val customUI = source.readInt() != 0
                val id = if (source.readInt() != 0) source.readLong() else null
                val title = source.readString()
                val description = source.readString()
                val status = source.readString()
                val country =
                    if (source.readInt() != 0) Country.CREATOR.createFromParcel(source) else null
                val latitude = if (source.readInt() != 0) source.readDouble() else null
                val longitude = if (source.readInt() != 0) source.readDouble() else null
                val address = source.readString()
                val closedUntil = source.readSerializable() as Date?
                val statistics =
                    if (source.readInt() != 0) SupplierStatistics.CREATOR.createFromParcel(source) else null
                val schedule =
                    if (source.readInt() != 0) Schedule.CREATOR.createFromParcel(source) else null
                val managerId = if (source.readInt() != 0) source.readLong() else null
                // This value is passed positionally into fetchItemsImmediately.
                val autoFetchItems = if (source.readInt() != 0) source.readInt() != 0 else null
                val cutleryPrice = if (source.readInt() != 0) source.readDouble() else null
                val roles = mutableListOf<Role>()
                // The count is read once as the range end, and then that many Role objects are
                // read.
                for (i in 0 until source.readInt()) roles.add(
                    Role.CREATOR.createFromParcel(
                        source
                    )
                )
                // A presence of 1 means a name was written, so the string is taken as non-null;
                // valueOf throws if no constant has that name.
                val scheduleState = if (source.readInt() != 0) ScheduleState.valueOf(source.readString()!!)
                else null
                val type = if (source.readInt() != 0) SupplierType.valueOf(source.readString()!!)
                else null
                // The arguments are positional and follow the constructor order.
                return Supplier(
                    customUI,
                    id,
                    title,
                    description,
                    status,
                    country,
                    latitude,
                    longitude,
                    address,
                    closedUntil,
                    statistics,
                    schedule,
                    managerId,
                    autoFetchItems,
                    cutleryPrice,
                    roles,
                    scheduleState,
                    type
                )
            }

            // Returns an array of nulls of the requested size for Parcel to fill.
            override fun newArray(size: Int): Array<Supplier?> = arrayOfNulls(size)
        }
    }
}
