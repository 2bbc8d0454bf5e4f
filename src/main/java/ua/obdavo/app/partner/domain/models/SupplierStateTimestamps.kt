/*
 * Holds five nullable Dates and makes them Parcelable by writing each one as a Serializable.
 */
package ua.obdavo.app.partner.domain.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import java.util.Date

@Keep
data class SupplierStateTimestamps(
    var acceptedBySupplierAt: Date?,
    var completedBySupplierAt: Date?,
    var preparedAt: Date?,
    var supplierGaveOrderToCourierAt: Date?,
    var rejectedBySupplierAt: Date?
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<SupplierStateTimestamps> {
        /**
         * The dates are read back in exactly the order writeToParcel writes them, so changing
         * either order silently swaps timestamps. A null that was written comes back as null,
         * which the nullable cast accepts.
         */
        override fun createFromParcel(parcel: Parcel) = SupplierStateTimestamps(
            parcel.readSerializable() as Date?,
            parcel.readSerializable() as Date?,
            parcel.readSerializable() as Date?,
            parcel.readSerializable() as Date?,
            parcel.readSerializable() as Date?
        )

        override fun newArray(size: Int): Array<SupplierStateTimestamps?> = arrayOfNulls(size)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(acceptedBySupplierAt)
        parcel.writeSerializable(completedBySupplierAt)
        parcel.writeSerializable(preparedAt)
        parcel.writeSerializable(supplierGaveOrderToCourierAt)
        parcel.writeSerializable(rejectedBySupplierAt)
    }

    override fun describeContents() = 0
}
