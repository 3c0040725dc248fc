/*
 * Binds the toolbar views that EvtevexActivity's layouts share. Each screen's own binding extends
 * this class: it calls super first in its constructor and last in unbind.
 */
package com.evtevex.mediscount.utils;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtevex.mediscount.R;

/**
 * Binds the toolbar that a layout may hold: its title, its bar and back_button's click to
 * backTouched(). A layout without them binds nothing here.
 */
public class EvtevexActivity_ViewBinding implements Unbinder {
    private EvtevexActivity target;

    private View backButtonView;

    public EvtevexActivity_ViewBinding(EvtevexActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public EvtevexActivity_ViewBinding(final EvtevexActivity target, View source) {
        this.target = target;

        // findOptionalViewAsType leaves the field null instead of throwing when the view is
        // absent, so screens without a toolbar still bind.
        target.mToolbarTitle = Utils.findOptionalViewAsType(source, R.id.toolbar_title_text_view, "field 'mToolbarTitle'", AppCompatTextView.class);
        target.mToolbarLinearLayout = Utils.findOptionalViewAsType(source, R.id.toolbar_linear_layout, "field 'mToolbarLinearLayout'", LinearLayout.class);
        backButtonView = source.findViewById(R.id.back_button);
        if (backButtonView != null) {
            // ButterKnife's debouncing ignores further clicks until the main thread has handled
            // the first, so a double tap does not call backTouched twice in a row.
            backButtonView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.backTouched();
                }
            });
        }
    }

    @Override
    public void unbind() {
        EvtevexActivity target = this.target;
        // A null target marks bindings that are already cleared, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbarTitle = null;
        target.mToolbarLinearLayout = null;

        // The click listener is detached so that the view no longer reaches the activity through
        // it.
        if (backButtonView != null) backButtonView.setOnClickListener(null);
        backButtonView = null;
    }
}
