/*
 * Pairs a root view with its MaterialButton so callers can reach the button without a lookup;
 * getRoot hands back the root given at construction.
 */
package ui.binding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

public final class ButtonRowHolder implements ViewBinding {

    public final MaterialButton actionButton;

    public final View root;


    public ButtonRowHolder(View view, MaterialButton materialButton) {
        this.root = view;
        this.actionButton = materialButton;
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
