/*
 * Binds GuideActivity's back button from the given root view and clears it again on unbind, before
 * the base binding releases its own views. A second unbind throws.
 */
package com.evtevex.mediscount.activity.main;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.internal.Utils;

import com.evtevex.mediscount.R;
import com.evtevex.mediscount.utils.EvtevexActivity_ViewBinding;

public class GuideActivity_ViewBinding extends EvtevexActivity_ViewBinding {
  private GuideActivity target;

  public GuideActivity_ViewBinding(GuideActivity target) {
    // Searches the activity's window decor view, so the content layout must already be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  public GuideActivity_ViewBinding(GuideActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mBackButton = Utils.findRequiredViewAsType(source, R.id.back_button, "field 'mBackButton'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    GuideActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackButton = null;

    super.unbind();
  }
}
