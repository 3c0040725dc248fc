/*
 * Binds FindPwActivity's view fields and its click handler to views found under a root view, and
 * releases them again in unbind. The constructors look up each view once and store it in the
 * activity's fields. The round-rect view is kept here so unbind can detach its listener. Unbind
 * then clears every field.
 */
package com.evtevex.mediscount.activity.intro;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtevex.mediscount.R;
import com.evtevex.mediscount.utils.EvtevexActivity_ViewBinding;

public class FindPwActivity_ViewBinding extends EvtevexActivity_ViewBinding
{
    private FindPwActivity target;
    private View findPwRoundRectView;

    public FindPwActivity_ViewBinding(FindPwActivity target)
    {
        // This form searches the window's decor view, so the layout must already be set, or the
        // required lookups below throw.
        this(target, target.getWindow().getDecorView());
    }

    public FindPwActivity_ViewBinding(final FindPwActivity target, View source)
    {
        super(target, source);

        this.target = target;

        target.mEmailEditText = Utils.findRequiredViewAsType(source, R.id.email_edit_text, "field 'mEmailEditText'", AppCompatEditText.class);
        target.mFindPwResultTextView = Utils.findRequiredViewAsType(source, R.id.find_pw_result_text_view, "field 'mFindPwResultTextView'", AppCompatTextView.class);
        target.mFindPwResultImageView = Utils.findRequiredViewAsType(source, R.id.find_pw_result_image_view, "field 'mFindPwResultImageView'", AppCompatImageView.class);
        target.mNotFindLinearLayout = Utils.findRequiredViewAsType(source, R.id.find_pw_result_linear_layout, "field 'mNotFindLinearLayout'", LinearLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.find_pw_round_rect_view, "method 'findPwTouched'");
        // The view is kept in a field so unbind can remove its listener later.
        findPwRoundRectView = view;
        // DebouncingOnClickListener ignores clicks that arrive in the same frame as one just
        // handled, so a double tap sends one request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.findPwTouched();
            }
        });
    }

    @Override
    public void unbind()
    {
        FindPwActivity target = this.target;

        // The first unbind nulls target, so a second call throws here.
        if(target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.mEmailEditText = null;
        target.mFindPwResultTextView = null;
        target.mFindPwResultImageView = null;
        target.mNotFindLinearLayout = null;

        // Removing the listener drops the anonymous class's hold on the activity.
        findPwRoundRectView.setOnClickListener(null);

        findPwRoundRectView = null;

        // The superclass is unbound last, after this class has cleared its own fields.
        super.unbind();
    }
}
