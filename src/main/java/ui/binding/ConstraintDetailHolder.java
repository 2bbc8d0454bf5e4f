/*
 * Collects the views of a detail block laid out with ConstraintLayout. These are three material
 * texts, three plain texts, two frames and an inner layout, and the first argument is the root
 * that getRoot returns.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

public final class ConstraintDetailHolder implements ViewBinding {

    public final TextView amountView;

    public final MaterialTextView captionView;

    public final ConstraintLayout contentLayout;

    public final MaterialTextView footerView;

    public final android.widget.FrameLayout leftFrame;

    public final TextView infoView;

    public final android.widget.FrameLayout rightFrame;

    public final TextView statusView;

    public final View rootView;

    public final MaterialTextView titleView;


    /**
     * Views are bound by position, and several arguments share a type, so order matters. Among the
     * TextView arguments, the first goes to infoView, the second to amountView and the fourth to
     * statusView. The three MaterialTextView arguments fill titleView, captionView and footerView
     * in that order.
     */
    public ConstraintDetailHolder(
            View view,
            Guideline guideline,
            Guideline guideline2,
            ImageView imageView,
            MaterialTextView materialTextView,
            TextView textView,
            TextView textView2,
            TextView textView3,
            TextView textView4,
            MaterialTextView materialTextView2,
            MaterialTextView materialTextView3,
            android.widget.FrameLayout frameLayout,
            android.widget.FrameLayout frameLayout2,
            ConstraintLayout constraintLayout) {
        this.rootView = view;

        this.titleView = materialTextView;
        this.infoView = textView;
        this.amountView = textView2;
        this.statusView = textView4;
        this.captionView = materialTextView2;
        this.footerView = materialTextView3;
        // The first FrameLayout argument becomes leftFrame and the second becomes rightFrame.
        this.leftFrame = frameLayout;
        this.rightFrame = frameLayout2;
        this.contentLayout = constraintLayout;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
