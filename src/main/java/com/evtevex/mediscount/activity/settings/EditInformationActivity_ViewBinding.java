/*
 * Binds EditInformationActivity's name field, company field and edit button from the window's
 * views. Taps on the edit round-rect view go to editInformationTouched and taps on the withdrawal
 * text go to withdrawalTouched. unbind clears those fields and listeners, throws on a second call,
 * and then unbinds the superclass.
 */
package com.evtevex.mediscount.activity.settings;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtevex.mediscount.R;
import com.evtevex.mediscount.utils.EvtevexActivity_ViewBinding;

public class EditInformationActivity_ViewBinding extends EvtevexActivity_ViewBinding {
  private EditInformationActivity target;

  /**
   * Kept only so unbind can remove the listeners; the activity has no fields for these two
   * clickable views.
   */
  private View view2131362028;

  private View view2131362462;

  @UiThread
  public EditInformationActivity_ViewBinding(EditInformationActivity target) {
    // Searches from the decor view of the activity's window when no root is given.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditInformationActivity_ViewBinding(final EditInformationActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mNameEditText = Utils.findRequiredViewAsType(source, R.id.name_edit_text, "field 'mNameEditText'", AppCompatEditText.class);
    target.mCompanyEditText = Utils.findRequiredViewAsType(source, R.id.company_edit_text, "field 'mCompanyEditText'", AppCompatEditText.class);
    target.mEditButton = Utils.findRequiredViewAsType(source, R.id.edit_button, "field 'mEditButton'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.edit_information_round_rect_view, "method 'editInformationTouched'");
    view2131362028 = view;
    // Debouncing ignores taps in quick succession, so a double tap does not call
    // editInformationTouched twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editInformationTouched();
      }
    });
    view = Utils.findRequiredView(source, R.id.withdrawal_text_view, "method 'withdrawalTouched'");
    view2131362462 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.withdrawalTouched();
      }
    });
  }

  @Override
  public void unbind() {
    EditInformationActivity target = this.target;
    // target is nulled just below, so a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNameEditText = null;
    target.mCompanyEditText = null;
    target.mEditButton = null;

    // Detaching the listeners releases their references to target before the superclass unbinds.
    view2131362028.setOnClickListener(null);
    view2131362028 = null;
    view2131362462.setOnClickListener(null);
    view2131362462 = null;

    super.unbind();
  }
}
