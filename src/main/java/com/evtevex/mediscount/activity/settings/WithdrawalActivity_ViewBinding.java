/*
 * Binds the reason field, agreement icon and withdraw button into WithdrawalActivity. Clicks on
 * the agreement row go to agreeTouched and clicks on the withdraw card view go to
 * withdrawalTouched. The clickable views are kept in this binding's own fields so unbind can
 * remove their listeners after clearing the activity's view fields.
 */
package com.evtevex.mediscount.activity.settings;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtevex.mediscount.R;
import com.evtevex.mediscount.utils.EvtevexActivity_ViewBinding;

public class WithdrawalActivity_ViewBinding extends EvtevexActivity_ViewBinding {
  private WithdrawalActivity target;

  private View view2131361872;

  private View view2131362461;

  public WithdrawalActivity_ViewBinding(WithdrawalActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WithdrawalActivity_ViewBinding(final WithdrawalActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mContextEditText = Utils.findRequiredViewAsType(source, R.id.context_edit_text, "field 'mContextEditText'", AppCompatEditText.class);
    target.mAgreeCheckImageView = Utils.findRequiredViewAsType(source, R.id.agree_check_image_view, "field 'mAgreeCheckImageView'", AppCompatImageView.class);
    // mWithdrawalButton is only recolored. Clicks are taken by the separate
    // withdrawal_round_rect_view bound below.
    target.mWithdrawalButton = Utils.findRequiredViewAsType(source, R.id.withdrawal_button, "field 'mWithdrawalButton'", RelativeLayout.class);
    // The agreement row, not the icon, receives the click, so a tap anywhere on the row toggles
    // agreement.
    view = Utils.findRequiredView(source, R.id.agree_linear_layout, "method 'agreeTouched'");
    view2131361872 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.agreeTouched();
      }
    });
    view = Utils.findRequiredView(source, R.id.withdrawal_round_rect_view, "method 'withdrawalTouched'");
    view2131362461 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.withdrawalTouched();
      }
    });
  }

  @Override
  public void unbind() {
    WithdrawalActivity target = this.target;
    // Unbinding twice throws, because target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContextEditText = null;
    target.mAgreeCheckImageView = null;
    target.mWithdrawalButton = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the cleared activity.
    view2131361872.setOnClickListener(null);
    view2131361872 = null;
    view2131362461.setOnClickListener(null);
    view2131362461 = null;

    super.unbind();
  }
}
