/*
 * Binds the tutorial screen's pager, dot indicator and text view into a ShowTutorialActivity, and
 * clears them again on unbind. The one-argument constructor searches the activity's whole decor
 * view. The two-argument constructor searches the given root and hands it to the parent binding
 * first.
 */
package com.evtevex.mediscount.activity.settings;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.evtevex.mediscount.R;
import com.evtevex.mediscount.utils.EvtevexActivity_ViewBinding;
import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator;

public class ShowTutorialActivity_ViewBinding extends EvtevexActivity_ViewBinding {
  private ShowTutorialActivity target;

  public ShowTutorialActivity_ViewBinding(ShowTutorialActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShowTutorialActivity_ViewBinding(ShowTutorialActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType fails with the quoted field description when the id is missing or the
    // view has another type, so a layout change shows up here rather than as a later null field.
    target.mTutorialViewPager = Utils.findRequiredViewAsType(source, R.id.tutorial_view_pager, "field 'mTutorialViewPager'", ViewPager.class);
    target.mDotsIndicator = Utils.findRequiredViewAsType(source, R.id.dots_indicator, "field 'mDotsIndicator'", WormDotsIndicator.class);
    target.mTutorialTextView = Utils.findRequiredViewAsType(source, R.id.tutorial_textView, "field 'mTutorialTextView'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    ShowTutorialActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTutorialViewPager = null;
    target.mDotsIndicator = null;
    target.mTutorialTextView = null;

    super.unbind();
  }
}
