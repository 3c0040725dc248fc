/*
 * Attaches debounced click listeners to the sign-up and sign-in views of an OnBoardingActivity,
 * passing each tap to signUPTouched or signInTouched. Both views are kept so unbind can remove the
 * listeners before the base binding unbinds. No fields of the activity are assigned, so unbind has
 * no views to clear on the target.
 */
package com.evtevex.mediscount.activity.intro;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtevex.mediscount.R;
import com.evtevex.mediscount.utils.EvtevexActivity_ViewBinding;

public class OnBoardingActivity_ViewBinding extends EvtevexActivity_ViewBinding {
    private OnBoardingActivity target;

    private View view7f0a0211;

    private View view7f0a0210;

    public OnBoardingActivity_ViewBinding(OnBoardingActivity target) {
        // The decor view is the search root, so both ids must be present in the activity's window.
        this(target, target.getWindow().getDecorView());
    }

    public OnBoardingActivity_ViewBinding(final OnBoardingActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView throws if the id is missing; the quoted method name appears in that
        // error message.
        view = Utils.findRequiredView(source, R.id.sign_up_round_rect_view, "method 'signUPTouched'");
        view7f0a0211 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.signUPTouched();
            }
        });
        view = Utils.findRequiredView(source, R.id.sign_in_round_rect_view, "method 'signInTouched'");
        view7f0a0210 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.signInTouched();
            }
        });

    }

    @Override
    public void unbind() {
        // Throws on a second call, since the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        view7f0a0211.setOnClickListener(null);
        view7f0a0211 = null;
        view7f0a0210.setOnClickListener(null);
        view7f0a0210 = null;

        super.unbind();
    }
}
