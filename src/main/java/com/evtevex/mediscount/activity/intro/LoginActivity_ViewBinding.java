/*
 * Connects a LoginActivity to its layout. The constructor looks up the email field, the password
 * field and the show-password icon under a root view and stores them on the activity. It also
 * attaches click listeners that pass taps on four views to the activity's handler methods. The
 * tapped views are kept in fields so unbind can detach their listeners and drop every reference it
 * set, and then the base binding unbinds its own part.
 */
package com.evtevex.mediscount.activity.intro;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtevex.mediscount.R;
import com.evtevex.mediscount.utils.EvtevexActivity_ViewBinding;

public class LoginActivity_ViewBinding extends EvtevexActivity_ViewBinding {
    private LoginActivity target;

    private View view7f0a020e;

    private View view7f0a0114;

    private View view7f0a0210;

    private View view7f0a0212;

    public LoginActivity_ViewBinding(LoginActivity target) {
        // Uses the window's decor view as the search root, so every id must exist somewhere in the
        // activity's window.
        this(target, target.getWindow().getDecorView());
    }

    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView and findRequiredViewAsType throw when the id is absent or the view has
        // another type; the quoted text names the field or method in that error message.
        target.mEmailEditText = Utils.findRequiredViewAsType(source, R.id.email_edit_text, "field 'mEmailEditText'", AppCompatEditText.class);
        target.mPasswordEditText = Utils.findRequiredViewAsType(source, R.id.password_edit_text, "field 'mPasswordEditText'", AppCompatEditText.class);
        // This view is both stored on the activity and given a click handler, so it is looked up
        // once and then cast for the field.
        view = Utils.findRequiredView(source, R.id.show_password_image_view, "field 'mShowPasswordImageView' and method 'showPasswordTouched'");
        target.mShowPasswordImageView = Utils.castView(view, R.id.show_password_image_view, "field 'mShowPasswordImageView'", AppCompatImageView.class);
        view7f0a020e = view;
        // The debouncing listener ignores further clicks until the main thread re-enables it, so a
        // quick double tap calls the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showPasswordTouched();
            }
        });
        view = Utils.findRequiredView(source, R.id.find_pw_text_view, "method 'findPWTouched'");
        view7f0a0114 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.findPWTouched();
            }
        });
        view = Utils.findRequiredView(source, R.id.sign_in_round_rect_view, "method 'sighInTouched'");
        view7f0a0210 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.sighInTouched();
            }
        });
        view = Utils.findRequiredView(source, R.id.sign_up_text_view, "method 'signUpTouched'");
        view7f0a0212 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.signUpTouched();
            }
        });

    }

    @Override
    public void unbind() {
        LoginActivity target = this.target;
        // A second unbind call fails here because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEmailEditText = null;
        target.mPasswordEditText = null;
        target.mShowPasswordImageView = null;

        view7f0a020e.setOnClickListener(null);
        view7f0a020e = null;
        view7f0a0114.setOnClickListener(null);
        view7f0a0114 = null;
        view7f0a0210.setOnClickListener(null);
        view7f0a0210 = null;
        view7f0a0212.setOnClickListener(null);
        view7f0a0212 = null;

        // The base binding is released last, after this class has cleared its own fields and
        // listeners.
        super.unbind();
    }
}
