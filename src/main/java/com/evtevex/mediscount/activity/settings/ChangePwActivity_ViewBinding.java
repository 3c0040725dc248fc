/*
 * Connects ChangePwActivity's annotated fields and click methods to the views in its window. The
 * constructor looks up each view by id and stores it in the activity. It attaches listeners that
 * call showPasswordTouched for the three eye icons and changeTouched for the round-rect view.
 * unbind undoes all of this and throws if called a second time.
 */
package com.evtevex.mediscount.activity.settings;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtevex.mediscount.R;
import com.evtevex.mediscount.utils.EvtevexActivity_ViewBinding;

/**
 * The superclass binding handles the members declared in EvtevexActivity; this class covers only
 * ChangePwActivity's own views and clicks.
 */
public class ChangePwActivity_ViewBinding extends EvtevexActivity_ViewBinding {
  private ChangePwActivity target;

  /**
   * These four fields keep the views that received click listeners so unbind can detach them.
   * change_pw_round_rect_view has no matching field in the activity, so this is the only reference
   * to it.
   */
  private View view2131362318;

  private View view2131362317;

  private View view2131362316;

  private View view2131361935;

  @UiThread
  public ChangePwActivity_ViewBinding(ChangePwActivity target) {
    // With no explicit root, the search starts at the decor view of the activity's window, which
    // contains the whole inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePwActivity_ViewBinding(final ChangePwActivity target, View source) {
    // The superclass binds first, so inherited members are ready before this class's views are
    // looked up.
    super(target, source);

    this.target = target;

    View view;
    target.mBeforeEditText = Utils.findRequiredViewAsType(source, R.id.before_edit_text, "field 'mBeforeEditText'", AppCompatEditText.class);
    // One lookup serves both the field and the listener; the description text only appears in the
    // exception ButterKnife raises when the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.show_password_image_view, "field 'mShowPasswordImageView' and method 'showPasswordTouched'");
    target.mShowPasswordImageView = Utils.castView(view, R.id.show_password_image_view, "field 'mShowPasswordImageView'", AppCompatImageView.class);
    view2131362318 = view;
    // DebouncingOnClickListener ignores taps that arrive in quick succession, so a fast double tap
    // toggles visibility once instead of twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the tapped view; showPasswordTouched uses its id to choose which field to toggle.
        target.showPasswordTouched(p0);
      }
    });
    target.mNewPwEditText = Utils.findRequiredViewAsType(source, R.id.new_pw_edit_text, "field 'mNewPwEditText'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.show_new_pw_image_view, "field 'mShowNewPwImageView' and method 'showPasswordTouched'");
    target.mShowNewPwImageView = Utils.castView(view, R.id.show_new_pw_image_view, "field 'mShowNewPwImageView'", AppCompatImageView.class);
    view2131362317 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPasswordTouched(p0);
      }
    });
    target.mNewPwConfirmEditText = Utils.findRequiredViewAsType(source, R.id.new_pw_confirm_edit_text, "field 'mNewPwConfirmEditText'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.show_new_pw_confirm_image_view, "field 'mShowNewPwConfirmImageView' and method 'showPasswordTouched'");
    target.mShowNewPwConfirmImageView = Utils.castView(view, R.id.show_new_pw_confirm_image_view, "field 'mShowNewPwConfirmImageView'", AppCompatImageView.class);
    view2131362316 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPasswordTouched(p0);
      }
    });
    target.mChangePwButton = Utils.findRequiredViewAsType(source, R.id.change_pw_button, "field 'mChangePwButton'", RelativeLayout.class);
    // Clicks are taken from change_pw_round_rect_view, while mChangePwButton is the view that gets
    // recoloured; they are different ids.
    view = Utils.findRequiredView(source, R.id.change_pw_round_rect_view, "method 'changeTouched'");
    view2131361935 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeTouched();
      }
    });
  }

  @Override
  public void unbind() {
    ChangePwActivity target = this.target;
    // target is set to null below, so a second call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields keeps the activity from reaching views after unbinding.
    target.mBeforeEditText = null;
    target.mShowPasswordImageView = null;
    target.mNewPwEditText = null;
    target.mShowNewPwImageView = null;
    target.mNewPwConfirmEditText = null;
    target.mShowNewPwConfirmImageView = null;
    target.mChangePwButton = null;

    // Removing each listener drops the reference it holds to target.
    view2131362318.setOnClickListener(null);
    view2131362318 = null;
    view2131362317.setOnClickListener(null);
    view2131362317 = null;
    view2131362316.setOnClickListener(null);
    view2131362316 = null;
    view2131361935.setOnClickListener(null);
    view2131361935 = null;

    // The superclass is unbound last, after this class's own members are cleared.
    super.unbind();
  }
}
