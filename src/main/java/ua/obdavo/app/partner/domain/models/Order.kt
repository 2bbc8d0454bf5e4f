/*
 * Models a delivery order: the courier, user and supplier, money amounts, three raw state strings,
 * timestamps and ordered items, plus values derived from them for display. Raw state and payer
 * strings are matched against nested enums by scanning their constants, and anything unmatched
 * falls back to an UNKNOWN constant. The class is Parcelable. writeToParcel and
 * OrderCreator.createFromParcel must handle the fields in exactly the same order. Each nullable
 * nested object, the optional Int and the item list are preceded by a 1/0 presence int.
 */
package ua.obdavo.app.partner.domain.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import androidx.annotation.StringRes
import com.selronix.model.CurrencyAmount
import app.orders.model.DiscountLimit
import ua.obdavo.app.partner.R
import java.util.Date

/**
 * OrderCreator passes constructor arguments by position. Adding, removing or reordering a property
 * means changing this list, writeToParcel and createFromParcel together, or parcels will be read
 * into the wrong fields.
 */
@Keep
data class Order(
  val id: Long,
  val uiId: String?,
  val courier: Courier?,
  val user: User?,
  val supplier: Supplier?,
  val price: CurrencyAmount,
  val deliveryPrice: CurrencyAmount?,
  val discount: CurrencyAmount?,
  val paidByBonus: CurrencyAmount?,
  val cutleryPrice: CurrencyAmount?,
  val cutleryAmount: Int,
  val initialItemsPrice: CurrencyAmount,
  val userState: String?,
  val supplierState: String?,
  val courierState: String?,
  val createdAt: Date?,
  val updatedAt: Date?,
  val preparationTime: Int?,
  val deliverySchedule: Date?,
  val supplierStateTimestamps: SupplierStateTimestamps?,
  val orderedItems: List<OrderItem>?,
  val commentForSupplier: String?,
  val paymentType: String?,
  val rejectionReason: String?,
  val rejectionComment: String?,
  val deliveryPayer: String?,
  val courierEstimatedTimeToSupplier: Date?,
  val prepareUntil: Date?,
  val pickUpOrderUntil: Date?,
  val startPreparingAt: Date?,
  val isIdle: Boolean = false,
  val priceUpdatePolicy: DiscountLimit,
  val isRatingBtnEnabled: Boolean = true,
  val customUI: Boolean = false,
  val statistics: SupplierStatistics? = null
) : Parcelable {

  /**
   * Computed once at construction, so it does not follow later changes. For example, id 0 gives
   * "", id 42 with a null or empty uiId gives NUMBER_CHAR followed by "42", and a non-empty uiId
   * "A-7" is used as is.
   */
  val orderId: String = when {
    id <= 0L -> ""
    uiId.isNullOrEmpty() -> NUMBER_CHAR + id.toString()
    else -> uiId
  }

  /**
   * Re-parsed on every access. A null or unrecognised courierState yields CourierState.UNKNOWN.
   */
  val courierStateEnum: CourierState
    get() = fromValue(courierState)

  val fullPrice: CurrencyAmount
    get() {
      // The loop keeps the last matching constant. A null or unmatched deliveryPayer stays UNKNOWN
      // and therefore takes the subtraction branch below.
      var payer = DeliveryPayer.UNKNOWN
      for (candidate in DeliveryPayer.values()) {
        if (candidate.value == deliveryPayer) {
          payer = candidate
        }
      }
      // When the supplier pays for delivery, the price is returned unchanged.
      return if (payer == DeliveryPayer.DELIVERY_PAYER_SUPPLIER) {
        price
      } else {
        // A missing deliveryPrice becomes a zero amount, so the currency check below passes
        // whatever the currency of price is.
        val delivery = this.deliveryPrice ?: CurrencyAmount.zero(com.selronix.model.CurrencyCode.XXX)
        // Amounts in different currencies can only be combined when one of them is zero
        require(price.currency == delivery.currency || price.isZero() || delivery.isZero()) {
          "Can't compare amounts of different currencies. This: $price, other: $delivery"
        }
        // The delivery amount is subtracted only when it differs from CurrencyAmount.ZERO. For
        // example, price 500 and delivery 50 in the same currency give 450, in the currency chosen
        // by resolveCurrency.
        if (delivery == CurrencyAmount.ZERO) {
          price
        } else {
          CurrencyAmount(price.amount - delivery.amount, price.resolveCurrency(price, delivery))
        }
      }
    }

  /**
   * A null or empty item list gives false. Otherwise the getter returns true at the first item
   * with a non-null promotion.
   */
  val hasPromo: Boolean
    get() {
      val items = orderedItems ?: emptyList()
      if (items.isNotEmpty()) {
        for (item in items) {
          if (item.promotion != null) return true
        }
      }
      return false
    }

  val supplierStateEnum: SupplierState
    get() = SupplierState.fromValue(supplierState)

  /**
   * A null courier is never assigned, whatever its state. Otherwise only waiting-for-acceptance,
   * rejected and UNKNOWN (which includes unrecognised strings) count as unassigned.
   */
  fun isCourierAssigned() = if (courier == null) false else when (fromValue(courierState)) {
    CourierState.WAITING_FOR_ACCEPTANCE,
    CourierState.REJECTED,
    CourierState.UNKNOWN -> false
    else -> true
  }

  fun isCustomUIEnabled(): Boolean = customUI

  /**
   * Compares against the device clock at call time. It is true only when startPreparingAt is set
   * and still in the future, and a null value gives false.
   */
  fun isNotReadyToCook() = startPreparingAt?.after(Date(System.currentTimeMillis())) ?: false

  override fun describeContents(): Int {
    return 0
  }

  /**
   * Every write here has a matching read at the same position in createFromParcel.
   */
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeLong(id)
    parcel.writeString(uiId)
    // A 1/0 flag is written before each nullable nested object so the reader knows whether to call
    // the nested CREATOR.
    if (courier != null) {
      parcel.writeInt(1)
      courier.writeToParcel(parcel, 0)
    } else {
      parcel.writeInt(0)
    }
    if (user != null) {
      parcel.writeInt(1)
      user.writeToParcel(parcel, 0)
    } else {
      parcel.writeInt(0)
    }
    if (supplier != null) {
      parcel.writeInt(1)
      supplier.writeToParcel(parcel, 0)
    } else {
      parcel.writeInt(0)
    }
    // Amounts and dates go through Java serialization. A null value is written as well, and the
    // reader casts it back to a nullable type.
    parcel.writeSerializable(price)
    parcel.writeSerializable(deliveryPrice)
    parcel.writeSerializable(discount)
    parcel.writeSerializable(paidByBonus)
    parcel.writeSerializable(cutleryPrice)
    parcel.writeInt(cutleryAmount)
    parcel.writeSerializable(initialItemsPrice)
    parcel.writeString(userState)
    parcel.writeString(supplierState)
    parcel.writeString(courierState)
    parcel.writeSerializable(createdAt)
    parcel.writeSerializable(updatedAt)
    // An Int cannot be written as null, so a flag records whether preparationTime is present.
    if (preparationTime != null) {
      parcel.writeInt(1)
      parcel.writeInt(preparationTime)
    } else {
      parcel.writeInt(0)
    }
    parcel.writeSerializable(deliverySchedule)
    if (supplierStateTimestamps != null) {
      parcel.writeInt(1)
      supplierStateTimestamps.writeToParcel(parcel, 0)
    } else {
      parcel.writeInt(0)
    }
    // The list is encoded as a presence flag, then its size, then each item in order.
    if (orderedItems != null) {
      parcel.writeInt(1)
      parcel.writeInt(orderedItems.size)
      for (item in orderedItems) {
        item.writeToParcel(parcel, 0)
      }
    } else {
      parcel.writeInt(0)
    }
    parcel.writeString(commentForSupplier)
    parcel.writeString(paymentType)
    parcel.writeString(rejectionReason)
    parcel.writeString(rejectionComment)
    parcel.writeString(deliveryPayer)
    parcel.writeSerializable(courierEstimatedTimeToSupplier)
    parcel.writeSerializable(prepareUntil)
    parcel.writeSerializable(pickUpOrderUntil)
    parcel.writeSerializable(startPreparingAt)
    parcel.writeInt((if (isIdle) 1 else 0))
    // Stored by constant name and restored with valueOf, which throws if the name is not a
    // DiscountLimit constant.
    parcel.writeString(priceUpdatePolicy.name)
    parcel.writeInt((if (isRatingBtnEnabled) 1 else 0))
    parcel.writeInt((if (customUI) 1 else 0))
    if (statistics != null) {
      parcel.writeInt(1)
      statistics.writeToParcel(parcel, 0)
    } else {
      parcel.writeInt(0)
    }
  }

  companion object {
    /**
     * JvmField exposes CREATOR as a static field, which is where the Android Parcelable machinery
     * looks for the creator.
     */
    @JvmField
    val CREATOR: Parcelable.Creator<Order> = OrderCreator()

    private const val NUMBER_CHAR = "\u2116"

    /**
     * A null value returns UNKNOWN at once. Otherwise the loop keeps the last constant whose value
     * matches, and UNKNOWN if none does.
     */
    fun fromValue(value: String?): CourierState {
      var state = CourierState.UNKNOWN
      if (value == null) {
        return state
      }
      for (candidate in CourierState.values()) {
        if (candidate.value == value) {
          state = candidate
        }
      }
      return state
    }
  }

  class OrderCreator : Parcelable.Creator<Order> {

    override fun createFromParcel(parcel: Parcel): Order =
      Order(
        parcel.readLong(),
        parcel.readString(),
        if (parcel.readInt() != 0) Courier.CREATOR.createFromParcel(parcel) else null,
        if (parcel.readInt() != 0) User.CREATOR.createFromParcel(parcel) else null,
        if (parcel.readInt() != 0) Supplier.CREATOR.createFromParcel(parcel) else null,
        parcel.readSerializable() as CurrencyAmount,
        parcel.readSerializable() as CurrencyAmount?,
        parcel.readSerializable() as CurrencyAmount?,
        parcel.readSerializable() as CurrencyAmount?,
        parcel.readSerializable() as CurrencyAmount?,
        parcel.readInt(),
        parcel.readSerializable() as CurrencyAmount,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readSerializable() as Date?,
        parcel.readSerializable() as Date?,
        if (parcel.readInt() != 0) parcel.readInt() else null,
        parcel.readSerializable() as Date?,
        if (parcel.readInt() != 0) SupplierStateTimestamps.CREATOR.createFromParcel(parcel) else null,
        if (parcel.readInt() != 0) {
          // The count written by writeToParcel drives the loop, which decrements it to zero while
          // reading one item per pass.
          var i = parcel.readInt()
          val result = ArrayList<OrderItem>(i)
          while (i != 0) {
            result.add(OrderItem.CREATOR.createFromParcel(parcel))
            i -= 1
          }
          result
        } else {
          null
        },
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readSerializable() as Date?,
        parcel.readSerializable() as Date?,
        parcel.readSerializable() as Date?,
        parcel.readSerializable() as Date?,
        parcel.readInt() != 0,
        DiscountLimit.valueOf(parcel.readString()!!),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        if (parcel.readInt() != 0) SupplierStatistics.CREATOR.createFromParcel(parcel) else null
      )

    /**
     * Returns an array of nulls of the requested size, for the Parcelable framework to fill.
     */
    override fun newArray(size: Int): Array<Order?> =
      arrayOfNulls(size)
  }

  @Keep
  enum class CourierState(val value: String) {
    WAITING_FOR_SUPPLIER("waiting_for_supplier"),
    WAITING_FOR_ACCEPTANCE("waiting_for_acceptance"),
    ON_WAY_TO_SUPPLIER("on_the_way_to_supplier"),
    AT_SUPPLIER_ADDRESS("at_supplier_address"),
    PICK_UP_ORDER("order_picked_up"),
    ON_WAY_TO_USER("on_the_way_to_user_address"),
    AT_USER_ADDRESS("at_user_address"),
    DELIVERY_CONFIRMED("delivery_confirmed"),
    REJECTED("rejected"),
    /**
     * UNKNOWN serves as the fallback in fromValue, and an incoming "UNKNOWN" string also maps to
     * it.
     */
    UNKNOWN("UNKNOWN")
  }

  @Keep
  enum class RejectionReason(val value: String) {
    CANT_COOK_ON_TIME("cant_cook_on_time"),
    SUPPLIER_IS_CLOSED("supplier_is_closed"),
    WRONG_PRICE("wrong_price"),
    OUT_OF_STOCK("out_of_stock"),
    CUSTOMER_CANT_WAIT("customer_cant_wait"),
    CUSTOMER_MADE_AN_ORDER_BY_ACCIDENT("customer_made_an_order_by_accident"),
    CUSTOMER_WANTS_TO_USE_A_PROMO_CODE("customer_wants_to_use_a_promo_code"),
    CUSTOMER_ENTERED_WRONG_ADDRESS("customer_entered_wrong_address"),
    CUSTOMER_ENTERED_A_DIFFERENT_ADDRESS("customer_entered_a_different_address"),
    CUSTOMER_DOESNT_RESPOND("customer_doesnt_respond"),
    NO_AVAILABLE_COURIERS("no_available_couriers"),
    SUPPLIER_DOESNT_ACCEPT_ORDER("supplier_doesnt_accept_order"),
    CHANGE_FORM_OF_PAYMENT("change_form_of_payment"),
    REJECTED_BY_USER("rejected_by_user"),
    OTHER("other"),
    UNKNOWN("unknown");

    companion object {
      /**
       * Unlike Order.fromValue, this returns the first match. A null or unmatched value returns
       * defValue, which is UNKNOWN unless the caller passes another.
       */
      fun fromValue(value: String?, defValue: RejectionReason = UNKNOWN): RejectionReason {
        for (reason in values()) {
          if (reason.value == value) {
            return reason
          }
        }
        return defValue
      }
    }
  }

  @Keep
  enum class CourierFeedbackReason(val value: String) {
    /**
     * The value strings are the text forms of each constant.
     */
    UNTIDY("untidy"),
    LATE("late"),
    WITHOUT_BAG("without_bag"),
    OTHER("other"),
    POSITIVE("positive")
  }

  @Keep
  enum class PreparingState(@StringRes val value: Int) {
    NEWEST(R.string.new_order_title_new_orders),
    COOKING(R.string.cooking_order_title_cooking_orders),
    COOKED(R.string.cooked_order_title_cooked_orders)
  }

  @Keep
  enum class DeliveryPayer(val value: String) {
    UNKNOWN("unknown"),
    DELIVERY_PAYER_USER("user"),
    DELIVERY_PAYER_SUPPLIER("supplier")
  }

}
