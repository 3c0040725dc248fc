/*
 * Connects the activity to its layout: it looks up five views into the activity's fields and gives
 * five buttons click listeners that call the matching handlers. The single-argument constructor
 * binds against the window's decor view. The parent binding runs first. unbind clears the fields
 * and listeners, then clears the parent binding last.
 */
package com.evtevex.mediscount.activity.main;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtevex.mediscount.R;
import com.evtevex.mediscount.utils.EvtevexActivity_ViewBinding;

public class MultiResultActivity_ViewBinding extends EvtevexActivity_ViewBinding {
  /**
   * Kept so unbind can clear the activity's fields; it is null afterwards, which marks the binding
   * as released.
   */
  private MultiResultActivity target;

  /**
   * Each of these five holds one button so unbind can remove its listener: back, trash, share,
   * reset and save, in order.
   */
  private View view7f0a006b;

  private View view7f0a0281;

  private View view7f0a0205;

  private View view7f0a01dc;

  private View view7f0a01e7;

  public MultiResultActivity_ViewBinding(MultiResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MultiResultActivity_ViewBinding(final MultiResultActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each lookup throws, naming the field, if the view is missing or of another type, so a layout
    // change shows up at bind time.
    target.mResultImageView = Utils.findRequiredViewAsType(source, R.id.result_image_view, "field 'mResultImageView'", AppCompatImageView.class);
    target.mDrawLayout = Utils.findRequiredViewAsType(source, R.id.draw_layout, "field 'mDrawLayout'", RelativeLayout.class);
    target.mResultTextView = Utils.findRequiredViewAsType(source, R.id.result_text_view, "field 'mResultTextView'", AppCompatTextView.class);
    target.mMultiImageRecyclerView = Utils.findRequiredViewAsType(source, R.id.multi_image_recycler_view, "field 'mMultiImageRecyclerView'", RecyclerView.class);
    target.mPillNameEditText = Utils.findRequiredViewAsType(source, R.id.pill_name_edit_text, "field 'mPillNameEditText'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.back_button, "method 'backTouched'");
    view7f0a006b = view;
    // Debouncing listeners drop a click that arrives right after another, so a double tap runs the
    // handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backTouched();
      }
    });
    view = Utils.findRequiredView(source, R.id.trash_button, "method 'trashTouched'");
    view7f0a0281 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.trashTouched();
      }
    });
    view = Utils.findRequiredView(source, R.id.share_button, "method 'shareTouched'");
    view7f0a0205 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareTouched();
      }
    });
    view = Utils.findRequiredView(source, R.id.reset_button, "method 'resetTouched'");
    view7f0a01dc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.resetTouched();
      }
    });
    view = Utils.findRequiredView(source, R.id.save_button, "method 'saveTouched'");
    view7f0a01e7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveTouched();
      }
    });
  }

  @Override
  public void unbind() {
    MultiResultActivity target = this.target;
    // A second unbind throws rather than working on fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mResultImageView = null;
    target.mDrawLayout = null;
    target.mResultTextView = null;
    target.mMultiImageRecyclerView = null;
    target.mPillNameEditText = null;

    view7f0a006b.setOnClickListener(null);
    view7f0a006b = null;
    view7f0a0281.setOnClickListener(null);
    view7f0a0281 = null;
    view7f0a0205.setOnClickListener(null);
    view7f0a0205 = null;
    view7f0a01dc.setOnClickListener(null);
    view7f0a01dc = null;
    view7f0a01e7.setOnClickListener(null);
    view7f0a01e7 = null;

    super.unbind();
  }
}
