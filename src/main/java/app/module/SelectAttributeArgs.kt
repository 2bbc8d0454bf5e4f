/*
 * Holds and parses the attribute screen's navigation arguments. fromBundle reads the supplier id
 * and the current and maximum CurrencyAmount values from a Bundle. It throws if any value is
 * absent or null, so every instance it returns carries all three.
 */
package app.module

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.selronix.model.CurrencyAmount
import java.io.Serializable

data class SelectAttributeFragmentArgs(
    val supplierId: Long,
    val sum: CurrencyAmount,
    val maxSum: CurrencyAmount
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SelectAttributeFragmentArgs {
            // Setting the class loader lets the bundle unmarshal the app's CurrencyAmount objects,
            // which the framework class loader may not be able to find.
            bundle.classLoader = SelectAttributeFragmentArgs::class.java.classLoader
            val __supplierId : Long
            if (bundle.containsKey("supplierId")) {
                __supplierId = bundle.getLong("supplierId")
            } else {
                throw IllegalArgumentException("Required argument \"supplierId\" is missing and does not have an android:defaultValue")
            }
            val __sum : CurrencyAmount?
            if (bundle.containsKey("sum")) {
                // This type check runs at runtime. If CurrencyAmount is neither Parcelable nor
                // Serializable, reading fails with UnsupportedOperationException rather than a
                // cast error.
                if (Parcelable::class.java.isAssignableFrom(CurrencyAmount::class.java) ||
                    Serializable::class.java.isAssignableFrom(CurrencyAmount::class.java)) {
                    __sum = bundle.get("sum") as CurrencyAmount?
                } else {
                    throw UnsupportedOperationException(CurrencyAmount::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null is rejected just like a missing key,
                // because sum is non-null in the class.
                if (__sum == null) {
                    throw IllegalArgumentException("Argument \"sum\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"sum\" is missing and does not have an android:defaultValue")
            }
            val __maxSum : CurrencyAmount?
            if (bundle.containsKey("maxSum")) {
                if (Parcelable::class.java.isAssignableFrom(CurrencyAmount::class.java) ||
                    Serializable::class.java.isAssignableFrom(CurrencyAmount::class.java)) {
                    __maxSum = bundle.get("maxSum") as CurrencyAmount?
                } else {
                    throw UnsupportedOperationException(CurrencyAmount::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // maxSum follows the same rules as sum: a missing key, a null value or an
                // unsupported type each throw.
                if (__maxSum == null) {
                    throw IllegalArgumentException("Argument \"maxSum\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"maxSum\" is missing and does not have an android:defaultValue")
            }
            return SelectAttributeFragmentArgs(__supplierId, __sum, __maxSum)
        }
    }
}
