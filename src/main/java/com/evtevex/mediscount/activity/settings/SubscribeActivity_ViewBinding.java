/*
 * Wires SubscribeActivity's text views, layouts and two offer cards, and routes taps on the cards
 * to popularTouched and rationalTouched. Each card view is kept in a field so that unbind can
 * detach its click listener after clearing the activity's fields. The one-argument constructor
 * uses the window's decor view as the search root.
 */
package com.evtevex.mediscount.activity.settings;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.florent37.shapeofview.shapes.RoundRectView;
import com.evtevex.mediscount.R;
import com.evtevex.mediscount.utils.EvtevexActivity_ViewBinding;

public class SubscribeActivity_ViewBinding extends EvtevexActivity_ViewBinding {
  private SubscribeActivity target;

  /**
   * Holds the popular card view so unbind can remove its listener; view2131362258 does the same
   * for the rational card.
   */
  private View view2131362246;

  private View view2131362258;

  public SubscribeActivity_ViewBinding(SubscribeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SubscribeActivity_ViewBinding(final SubscribeActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mPopularTextView = Utils.findRequiredViewAsType(source, R.id.popular_text_view, "field 'mPopularTextView'", AppCompatTextView.class);
    target.mRationalTextView = Utils.findRequiredViewAsType(source, R.id.rational_text_view, "field 'mRationalTextView'", AppCompatTextView.class);
    target.mPopularMonthTextView = Utils.findRequiredViewAsType(source, R.id.popular_month_text_view, "field 'mPopularMonthTextView'", AppCompatTextView.class);
    target.mPopularLayout = Utils.findRequiredViewAsType(source, R.id.popular_layout, "field 'mPopularLayout'", RelativeLayout.class);
    target.mRationalLayout = Utils.findRequiredViewAsType(source, R.id.rational_layout, "field 'mRationalLayout'", RelativeLayout.class);
    // The card is looked up once as a plain View, then cast to RoundRectView for the field, and
    // the same view also receives the click listener. The description names both the field and the
    // method so a lookup error points at either use.
    view = Utils.findRequiredView(source, R.id.popular_round_rect_view, "field 'mPopularRoundRectView' and method 'popularTouched'");
    target.mPopularRoundRectView = Utils.castView(view, R.id.popular_round_rect_view, "field 'mPopularRoundRectView'", RoundRectView.class);
    view2131362246 = view;
    // DebouncingOnClickListener suppresses repeated clicks in quick succession, so a double tap
    // does not call popularTouched twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.popularTouched();
      }
    });
    view = Utils.findRequiredView(source, R.id.rational_round_rect_view, "field 'mRationalRoundRectView' and method 'rationalTouched'");
    target.mRationalRoundRectView = Utils.castView(view, R.id.rational_round_rect_view, "field 'mRationalRoundRectView'", RoundRectView.class);
    view2131362258 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rationalTouched();
      }
    });
  }

  @Override
  public void unbind() {
    SubscribeActivity target = this.target;
    // Calling unbind twice throws, because target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPopularTextView = null;
    target.mRationalTextView = null;
    target.mPopularMonthTextView = null;
    target.mPopularLayout = null;
    target.mRationalLayout = null;
    target.mPopularRoundRectView = null;
    target.mRationalRoundRectView = null;

    // Listeners are removed before the view references are dropped, so the views no longer hold
    // callbacks into the unbound activity.
    view2131362246.setOnClickListener(null);
    view2131362246 = null;
    view2131362258.setOnClickListener(null);
    view2131362258 = null;

    super.unbind();
  }
}
