/*
 * Keeps a search screen's views under a constraint root: an action button, a back icon, a result
 * list, the custom search input, a toolbar and a hint. The constructor also receives the app bar,
 * a TextInputLayout and a widgetInfo text, and stores none of them.
 */
package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import ua.obdavo.app.partner.utils.widget.CursorEndEditText;

/**
 * @see ViewBinding for view binding documentation
 */
@SuppressWarnings("NullableProblems")
public final class SearchScreenBinding implements ViewBinding {

    public final ConstraintLayout root;

    public final MaterialButton actionButton;

    public final AppCompatImageView backIcon;

    public final RecyclerView list;

    public final CursorEndEditText searchInput;

    public final Toolbar toolbar;

    public final TextView hint;

    /**
     * widgetInfo and hint are both TextView and sit next to each other in the parameter list.
     * Swapping them still compiles, and the binding would then keep the view passed as widgetInfo
     * in hint.
     */
    public SearchScreenBinding(
        ConstraintLayout root,
        AppBarLayout appBar,
        MaterialButton actionButton,
        AppCompatImageView backIcon,
        RecyclerView list,
        CursorEndEditText searchInput,
        TextInputLayout searchInputLayout,
        Toolbar toolbar,
        TextView widgetInfo,
        TextView hint
    ) {
        this.root = root;
        this.actionButton = actionButton;
        this.backIcon = backIcon;
        this.list = list;
        this.searchInput = searchInput;
        this.toolbar = toolbar;
        this.hint = hint;
    }

    /**
     * @return The root view of this binding.
     */
    @Override
    public View getRoot() {
        return root;
    }
}
