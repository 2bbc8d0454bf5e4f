/*
 * Holds a scrolling form: an action button, one text input with its input layout, a message frame
 * and a nested toolbar binding, all under a scroll-view root that getRoot returns.
 */
package ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBinding;

public final class FormBinding implements ViewBinding {

    public final ScrollView rootView;

    public final Button action;

    public final TextInputEditText fieldInput;

    public final FrameLayout messageFrame;

    public final TextInputLayout statusLayout;

    public final ToolbarBinding statusToolbar;

    /**
     * Keeps six of the nine arguments; the form content layout, header image and hint text are
     * passed in but not reachable from this binding, so callers find them through getRoot() if
     * needed.
     */
    public FormBinding(
            ScrollView root,
            Button action,
            TextInputEditText fieldInput,
            LinearLayout formContent,
            ImageView headerImage,
            FrameLayout messageFrame,
            TextInputLayout statusLayout,
            ToolbarBinding statusToolbar,
            TextView hintText) {
        this.rootView = root;
        this.action = action;
        this.fieldInput = fieldInput;
        this.messageFrame = messageFrame;
        this.statusLayout = statusLayout;
        this.statusToolbar = statusToolbar;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
