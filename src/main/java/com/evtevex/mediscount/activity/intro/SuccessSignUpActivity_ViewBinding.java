/*
 * Makes a click on the completion screen's one button call moveLoginViewTouched on the activity,
 * and unbind removes that listener again.
 */
package com.evtevex.mediscount.activity.intro;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtevex.mediscount.R;
import com.evtevex.mediscount.utils.EvtevexActivity_ViewBinding;

public class SuccessSignUpActivity_ViewBinding extends EvtevexActivity_ViewBinding {
  private SuccessSignUpActivity target;

  private View view7f0a017b;

  public SuccessSignUpActivity_ViewBinding(SuccessSignUpActivity target) {
    // Searches for the button in the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SuccessSignUpActivity_ViewBinding(final SuccessSignUpActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.move_login_round_rect_view, "method 'moveLoginViewTouched'");
    view7f0a017b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.moveLoginViewTouched();
      }
    });
  }

  @Override
  public void unbind() {
    // No activity fields are bound here. unbind sets target to null, so any later call throws, and
    // removes the one listener before the parent unbinds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view7f0a017b.setOnClickListener(null);
    view7f0a017b = null;

    super.unbind();
  }
}
