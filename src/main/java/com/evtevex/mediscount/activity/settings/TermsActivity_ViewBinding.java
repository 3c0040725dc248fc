/*
 * Attaches a debounced click listener to each of the three terms text views. Each listener
 * forwards the clicked view to termsTouched, so the activity can branch on its id. No activity
 * fields are set; the binding keeps the three views itself only so it can clear their listeners on
 * unbind.
 */
package com.evtevex.mediscount.activity.settings;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtevex.mediscount.R;
import com.evtevex.mediscount.utils.EvtevexActivity_ViewBinding;

public class TermsActivity_ViewBinding extends EvtevexActivity_ViewBinding {
  private TermsActivity target;

  private View view2131362379;

  private View view2131362383;

  private View view2131362387;

  public TermsActivity_ViewBinding(TermsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TermsActivity_ViewBinding(final TermsActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.terms01_text_view, "method 'termsTouched'");
    view2131362379 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing p0 through is what lets termsTouched tell the three views apart.
        target.termsTouched(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.terms02_text_view, "method 'termsTouched'");
    view2131362383 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.termsTouched(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.terms03_text_view, "method 'termsTouched'");
    view2131362387 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.termsTouched(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Each listener is removed before its reference is dropped, so the views stop calling into the
    // activity.
    view2131362379.setOnClickListener(null);
    view2131362379 = null;
    view2131362383.setOnClickListener(null);
    view2131362383 = null;
    view2131362387.setOnClickListener(null);
    view2131362387 = null;

    super.unbind();
  }
}
