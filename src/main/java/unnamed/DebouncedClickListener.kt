/*
 * Handles clicks for OrderEditFragment in one of two modes and ignores any click that arrives
 * within 500 ms of the previous one. Mode 0 dispatches OrderEditAction.Back to the fragment's view
 * model. Mode 1 reads the view model state, packs supplierId, sum and maxSum into a Bundle and
 * navigates to selectAttributeFragment. The last-click time is kept in the Ref.LongRef that the
 * caller passes in.
 */
package unnamed

import android.os.Bundle
import android.os.Parcelable
import android.os.SystemClock
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import app.module.SelectAttributeArgs
import app.order.edit.attributes.OrderEditAction
import app.order.edit.attributes.State
import com.selronix.model.CurrencyAmount
import com.selronix.model.CurrencyCode
import java.io.Serializable
import kotlin.jvm.internal.Ref
import ua.obdavo.app.partner.R
import ua.obdavo.app.partner.ui.home.order.edit.OrderEditFragment

/**
 * This class is used to avoid double-clicking on a view
 */

internal class DebouncedClickListener(
    val mode: Int,
    val clickTimeRef: Any,
    val fragment: Any
) : View.OnClickListener {
   override fun onClick(v: View) {
      when (mode) {
         0 -> {
            // The timestamp is written after every click, whether accepted or not, so taps under
            // 500 ms apart keep extending the block. For example, with the last click at 10 000
            // ms, a tap at 10 400 is ignored and resets the time to 10 400, so a tap at 10 800 is
            // ignored too.
            if (SystemClock.elapsedRealtime() > (clickTimeRef as Ref.LongRef).element + 500) {
               (fragment as OrderEditFragment).viewModel.dispatch(OrderEditAction.Back)
            }
            (clickTimeRef as Ref.LongRef).element = SystemClock.elapsedRealtime()
         }

         1 -> {
            if (SystemClock.elapsedRealtime() > (clickTimeRef as Ref.LongRef).element + 500) {
               val state = (fragment as OrderEditFragment).viewModel.getState()
               // A null sum or maxSum in the state is replaced by a zero amount in this currency
               // code before packing.
               val currency = CurrencyCode.XXX
               val args = SelectAttributeArgs(
                  state.supplierId,
                  state.sum ?: CurrencyAmount.zero(currency),
                  state.maxSum ?: CurrencyAmount.zero(currency)
               )
               val bundle = Bundle()
               bundle.putLong("supplierId", args.supplierId)
               // Chooses the Bundle writer from the runtime type of CurrencyAmount; the same
               // choice and exception are repeated for maxSum.
               if (Parcelable::class.java.isAssignableFrom(CurrencyAmount::class.java)) {
                  bundle.putParcelable("sum", args.sum as Parcelable)
               } else if (Serializable::class.java.isAssignableFrom(CurrencyAmount::class.java)) {
                  bundle.putSerializable("sum", args.sum as Serializable)
               } else {
                  throw UnsupportedOperationException(
                     CurrencyAmount::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                  )
               }
               if (Parcelable::class.java.isAssignableFrom(CurrencyAmount::class.java)) {
                  bundle.putParcelable("maxSum", args.maxSum as Parcelable)
               } else if (Serializable::class.java.isAssignableFrom(CurrencyAmount::class.java)) {
                  bundle.putSerializable("maxSum", args.maxSum as Serializable)
               } else {
                  throw UnsupportedOperationException(
                     CurrencyAmount::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                  )
               }
               // Navigates with the fragment's own NavController and no nav options, using bundle
               // keys that mirror the SelectAttributeArgs field names.
               NavHostFragment.findNavController(fragment)
                  .navigate(R.id.selectAttributeFragment, bundle, null)
            }
            (clickTimeRef as Ref.LongRef).element = SystemClock.elapsedRealtime()
         }

         else -> throw NullPointerException()
      }
   }
}
