/*
 * Connects SingleReultActivity's four layout fields and its five button handlers (back, trash,
 * share, reset, save) to views under a root view, and disconnects them in unbind. Each button view
 * is kept in a field after its listener is attached, so unbind can remove every listener. unbind
 * clears the target first, so it can run only once.
 */
package com.evtevex.mediscount.activity.main;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtevex.mediscount.R;
import com.evtevex.mediscount.utils.EvtevexActivity_ViewBinding;

public class SingleReultActivity_ViewBinding extends EvtevexActivity_ViewBinding {
  /**
   * Cleared by unbind; null here marks the bindings as released.
   */
  private SingleReultActivity target;

  private View backButtonView;

  private View trashButtonView;

  private View shareButtonView;

  private View resetButtonView;

  private View saveButtonView;

  @UiThread
  public SingleReultActivity_ViewBinding(SingleReultActivity target) {
    // Uses the window's decor view as the root, so ids are looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SingleReultActivity_ViewBinding(final SingleReultActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup fails with the quoted field name if the id is missing or has another
    // view type.
    target.mResultTextView = Utils.findRequiredViewAsType(source, R.id.result_text_view, "field 'mResultTextView'", AppCompatTextView.class);
    target.mResultImageView = Utils.findRequiredViewAsType(source, R.id.result_image_view, "field 'mResultImageView'", AppCompatImageView.class);
    target.mDrawLayout = Utils.findRequiredViewAsType(source, R.id.draw_layout, "field 'mDrawLayout'", RelativeLayout.class);
    target.mPillNameEditText = Utils.findRequiredViewAsType(source, R.id.pill_name_edit_text, "field 'mPillNameEditText'", AppCompatEditText.class);
    // The buttons are found only to attach handlers; no field receives them, so the description
    // names only the method.
    view = Utils.findRequiredView(source, R.id.back_button, "method 'backTouched'");
    backButtonView = view;
    // The debouncing listener drops a rapid repeat tap, so one quick double tap on save starts
    // only one upload.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backTouched();
      }
    });
    view = Utils.findRequiredView(source, R.id.trash_button, "method 'trashTouched'");
    trashButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.trashTouched();
      }
    });
    view = Utils.findRequiredView(source, R.id.share_button, "method 'shareTouched'");
    shareButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareTouched();
      }
    });
    view = Utils.findRequiredView(source, R.id.reset_button, "method 'resetTouched'");
    resetButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.resetTouched();
      }
    });
    view = Utils.findRequiredView(source, R.id.save_button, "method 'saveTouched'");
    saveButtonView = view;
    // saveTouched runs the save request each time it is called; the debounce only filters taps
    // that come very close together.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveTouched();
      }
    });
  }

  @Override
  public void unbind() {
    SingleReultActivity target = this.target;
    // A second unbind throws instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from keeping views after the bindings are released.
    target.mResultTextView = null;
    target.mResultImageView = null;
    target.mDrawLayout = null;
    target.mPillNameEditText = null;

    // Removing each listener drops its anonymous class and the activity reference it holds.
    backButtonView.setOnClickListener(null);
    backButtonView = null;
    trashButtonView.setOnClickListener(null);
    trashButtonView = null;
    shareButtonView.setOnClickListener(null);
    shareButtonView = null;
    resetButtonView.setOnClickListener(null);
    resetButtonView = null;
    saveButtonView.setOnClickListener(null);
    saveButtonView = null;

    // The base binding releases its own bindings last, after this class's fields are cleared.
    super.unbind();
  }
}
