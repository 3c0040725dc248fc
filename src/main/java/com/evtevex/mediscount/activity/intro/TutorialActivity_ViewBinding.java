/*
 * Binds the tutorial screen's pager, dot indicator and caption text view into the activity's
 * fields, and makes the start button call startTouched. unbind clears those fields and the
 * listener.
 */
package com.evtevex.mediscount.activity.intro;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtevex.mediscount.R;
import com.evtevex.mediscount.utils.EvtevexActivity_ViewBinding;
import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator;

public class TutorialActivity_ViewBinding extends EvtevexActivity_ViewBinding {
  private TutorialActivity target;

  private View view7f0a022d;

  public TutorialActivity_ViewBinding(TutorialActivity target) {
    // Searches for views in the window's decor view, so the tutorial layout must be set before
    // this runs or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public TutorialActivity_ViewBinding(final TutorialActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // A missing id, or a view of a different class, throws IllegalStateException here with the
    // field's name.
    target.mTutorialViewPager = Utils.findRequiredViewAsType(source, R.id.tutorial_view_pager, "field 'mTutorialViewPager'", ViewPager.class);
    target.mDotsIndicator = Utils.findRequiredViewAsType(source, R.id.dots_indicator, "field 'mDotsIndicator'", WormDotsIndicator.class);
    target.mTutorialTextView = Utils.findRequiredViewAsType(source, R.id.tutorial_textView, "field 'mTutorialTextView'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.start_round_rect_view, "method 'startTouched'");
    view7f0a022d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.startTouched();
      }
    });
  }

  @Override
  public void unbind() {
    TutorialActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target to null first makes any repeated unbind throw at the check above, before any
    // field is touched.
    this.target = null;

    target.mTutorialViewPager = null;
    target.mDotsIndicator = null;
    target.mTutorialTextView = null;

    view7f0a022d.setOnClickListener(null);
    view7f0a022d = null;

    super.unbind();
  }
}
