/*
 * Finds the views of an order item row and wraps them in one binding, with price, count and sum
 * texts, add, remove and delete icons, and two editable fields. bind looks up each ID under the
 * given root; six views must be present and three may be absent.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;

import androidx.viewbinding.ViewBinding;

import ua.obdavo.app.partner.R;
import ua.obdavo.app.partner.utils.widget.CurrencyEditText;

public final class OrderItemBinding implements ViewBinding {

    /**
     * Typed as plain View, so bind can wrap any root without a cast to a layout class.
     */
    public final View rootView;

    /**
     * May be null, because bind does not require this view; tvPrice and tvSum may be null in the
     * same way.
     */
    public final TextInputEditText edSum;

    public final CurrencyEditText etItemPrice;

    public final ImageView icAdd;

    public final ImageView icRemove;

    public final ImageView ivDelete;

    public final TextView tvCount;

    public final TextView tvName;

    public final TextView tvPrice;

    public final TextView tvSum;

    public OrderItemBinding(
            View root,
            TextInputEditText edSum,
            CurrencyEditText etItemPrice,
            ImageView icAdd,
            ImageView icRemove,
            ImageView ivDelete,
            TextView tvCount,
            TextView tvName,
            TextView tvPrice,
            TextView tvSum) {
        this.rootView = root;
        this.edSum = edSum;
        this.etItemPrice = etItemPrice;
        this.icAdd = icAdd;
        this.icRemove = icRemove;
        this.ivDelete = ivDelete;
        this.tvCount = tvCount;
        this.tvName = tvName;
        this.tvPrice = tvPrice;
        this.tvSum = tvSum;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Required views are checked in a fixed order: etItemPrice, icAdd, icRemove, ivDelete,
     * tvCount, tvName. The first one missing ends the lookup with an exception.
     */
    public static OrderItemBinding bind(View rootView) {
        // Reassigned before each required lookup, so after a break it names the view that was not
        // found; optional lookups do not touch it.
        int id;
        missingId: {
            // Optional view: not checked for null.
            TextInputEditText edSum = (TextInputEditText) rootView.findViewById(R.id.edSum);

            // If, for example, etItemPrice is present but icAdd is not, the break happens with id
            // equal to R.id.icAdd and the remaining lookups never run.
            id = R.id.etItemPrice;
            CurrencyEditText etItemPrice = (CurrencyEditText) rootView.findViewById(id);
            if (etItemPrice == null) {
                break missingId;
            }

            id = R.id.icAdd;
            ImageView icAdd = (ImageView) rootView.findViewById(id);
            if (icAdd == null) {
                break missingId;
            }

            id = R.id.icRemove;
            ImageView icRemove = (ImageView) rootView.findViewById(id);
            if (icRemove == null) {
                break missingId;
            }

            id = R.id.ivDelete;
            ImageView ivDelete = (ImageView) rootView.findViewById(id);
            if (ivDelete == null) {
                break missingId;
            }

            id = R.id.tvCount;
            TextView tvCount = (TextView) rootView.findViewById(id);
            if (tvCount == null) {
                break missingId;
            }

            id = R.id.tvName;
            TextView tvName = (TextView) rootView.findViewById(id);
            if (tvName == null) {
                break missingId;
            }

            // Optional views: not checked for null.
            TextView tvPrice = (TextView) rootView.findViewById(R.id.tvPrice);

            TextView tvSum = (TextView) rootView.findViewById(R.id.tvSum);

            // Reached only after all six required views were found; optional views are passed on
            // whether found or null.
            return new OrderItemBinding((View) rootView, edSum, etItemPrice, icAdd, icRemove,
                    ivDelete, tvCount, tvName, tvPrice, tvSum);
        }
        // getResourceName turns the ID into the package:type/entry form used in the message, e.g.
        // "<package>:id/icAdd".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
