/*
 * Click handler for the order rejection dialog, guarded by a 500 ms debounce on a caller-supplied
 * Ref.LongRef. Kind 0 dismisses the dialog. Kind 1 reads which radio option is checked in the
 * fragment's binding, maps it to an Order.RejectionReason plus a localized message, and passes
 * both to submitRejection. Kind 1 itself does not dismiss the dialog; what follows a submission is
 * up to submitRejection.
 */
package unnamed;

import android.os.SystemClock;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import ui.binding.RadioDialogBinding;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import ua.obdavo.app.partner.R;
import ua.obdavo.app.partner.domain.models.Order;
import ua.obdavo.app.partner.ui.home.dialogs.OrderRejectionDialogFragment;

public final class OrderRejectionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object lastClick;
    public final Object fragment;

    // Clicks that come within 500 ms of the previous one are ignored.
    @Override
    public final void onClick(View view) {
        switch (kind) {
            // Kind 0 only dismisses the dialog, and only when the click passes the debounce.
            case 0: {
                long timeout = SystemClock.elapsedRealtime();
                Ref.LongRef ref = (Ref.LongRef) lastClick;
                if (timeout > ref.element + 500L) {
                    Intrinsics.checkNotNullExpressionValue(view, "it");
                    ((OrderRejectionDialogFragment) fragment).dismiss();
                }
                // Updated whether or not the click went through, so repeated taps less than 500 ms
                // apart keep pushing the window forward.
                ref.element = SystemClock.elapsedRealtime();
                break;
            }
            case 1: {
                long timeout = SystemClock.elapsedRealtime();
                Ref.LongRef ref = (Ref.LongRef) lastClick;
                if (timeout > ref.element + 500L) {
                    Intrinsics.checkNotNullExpressionValue(view, "it");
                    OrderRejectionDialogFragment fragment = (OrderRejectionDialogFragment) this.fragment;
                    int defaultStringId = OrderRejectionDialogFragment.DEFAULT_FLAG;
                    RadioDialogBinding itemBinding = fragment.getRadioBinding();
                    RadioGroup radioGroup = itemBinding.optionsGroup;
                    Intrinsics.checkNotNullExpressionValue(radioGroup, "radioGroup");
                    // RadioGroup returns -1 when no option is checked. -1 matches none of the
                    // button ids below, so nothing is submitted and the dialog stays open.
                    int selectedId = radioGroup.getCheckedRadioButtonId();

                    // Maps the checked option to its rejection reason.
                    RadioButton option = itemBinding.optionThree;
                    // Options are tested in the order three, one, four, two. Since a RadioGroup
                    // keeps at most one checked, the order only decides which comparison runs
                    // first.
                    Intrinsics.checkNotNullExpressionValue(option, "rbSupplierClosed");
                    if (selectedId == option.getId()) {
                        Order.RejectionReason reason = Order.RejectionReason.SUPPLIER_IS_CLOSED;
                        // The message is resolved through getString at click time, so it follows
                        // the fragment's current resources and needs the fragment attached to a
                        // context.
                        String message = fragment.getString(R.string.order_reject_supplier_is_closed);
                        Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.order\u2026eject_supplier_is_closed)");
                        fragment.submitRejection(reason, message);
                    } else {
                        option = itemBinding.optionOne;
                        Intrinsics.checkNotNullExpressionValue(option, "rbCannotCookOnTime");
                        if (selectedId == option.getId()) {
                            Order.RejectionReason reason = Order.RejectionReason.CANT_COOK_ON_TIME;
                            String message = fragment.getString(R.string.order_reject_cant_cook_on_time);
                            Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.order_reject_cant_cook_on_time)");
                            fragment.submitRejection(reason, message);
                        } else {
                            option = itemBinding.optionFour;
                            Intrinsics.checkNotNullExpressionValue(option, "rbWrongPrice");
                            if (selectedId == option.getId()) {
                                Order.RejectionReason reason = Order.RejectionReason.WRONG_PRICE;
                                String message = fragment.getString(R.string.order_reject_wrong_price);
                                Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.order_reject_wrong_price)");
                                fragment.submitRejection(reason, message);
                            } else {
                                option = itemBinding.optionTwo;
                                Intrinsics.checkNotNullExpressionValue(option, "rbOutOfStock");
                                if (selectedId == option.getId()) {
                                    Order.RejectionReason reason = Order.RejectionReason.OUT_OF_STOCK;
                                    String message = fragment.getString(R.string.order_reject_out_of_stock);
                                    Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.order_reject_out_of_stock)");
                                    fragment.submitRejection(reason, message);
                                }
                            }
                        }
                    }
                }
                // Example: a tap at 2,000 ms with nothing checked sends nothing but still sets the
                // mark to 2,000. Checking an option and tapping at 2,300 then fails 2,300 > 2,500
                // and moves the mark to 2,300, so the user must wait more than 500 ms without
                // tapping.
                ref.element = SystemClock.elapsedRealtime();
                break;
            }
            default:
                throw null;
        }
    }

    public OrderRejectionClickListener(int kind, Object lastClick, Object fragment) { this.kind = kind; this.lastClick = lastClick; this.fragment = fragment; }
}
