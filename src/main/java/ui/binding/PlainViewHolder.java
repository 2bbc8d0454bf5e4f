/*
 * Wraps one view as a ViewBinding with no child references; getRoot returns that view as given.
 */
package ui.binding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class PlainViewHolder implements ViewBinding {

    public final View root;


    public PlainViewHolder(View view) {
        this.root = view;
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
