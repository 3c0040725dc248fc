/*
 * Connects ShareActivity's view fields and its share and close click handlers to views found under
 * a root view, and disconnects them again in unbind. The constructor fills the five layout fields
 * and mShareButton, then attaches click listeners that forward to shareTouched and closeTouched.
 * The two clickable views are kept in fields so unbind can remove their listeners.
 */
package com.evtevex.mediscount.activity.main;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtevex.mediscount.R;
import com.evtevex.mediscount.utils.EvtevexActivity_ViewBinding;

public class ShareActivity_ViewBinding extends EvtevexActivity_ViewBinding {
  private ShareActivity target;

  private View shareButtonView;

  private View closeButtonView;

  @UiThread
  public ShareActivity_ViewBinding(ShareActivity target) {
    // Uses the window's decor view as the root, so every id is looked up in the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareActivity_ViewBinding(final ShareActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mCaptureLayout = Utils.findRequiredViewAsType(source, R.id.capture_layout, "field 'mCaptureLayout'", RelativeLayout.class);
    target.mResultImageView = Utils.findRequiredViewAsType(source, R.id.result_image_view, "field 'mResultImageView'", AppCompatImageView.class);
    target.mCountTextView = Utils.findRequiredViewAsType(source, R.id.count_text_view, "field 'mCountTextView'", AppCompatTextView.class);
    target.mDateTextView = Utils.findRequiredViewAsType(source, R.id.date_text_view, "field 'mDateTextView'", AppCompatTextView.class);
    target.mDrawLayout = Utils.findRequiredViewAsType(source, R.id.draw_layout, "field 'mDrawLayout'", RelativeLayout.class);
    // A single lookup serves both the mShareButton field and the shareTouched handler, and the
    // description text names both in the error a missing view raises.
    view = Utils.findRequiredView(source, R.id.share_button, "field 'mShareButton' and method 'shareTouched'");
    target.mShareButton = Utils.castView(view, R.id.share_button, "field 'mShareButton'", AppCompatButton.class);
    shareButtonView = view;
    // The debouncing listener drops a rapid second tap before it reaches shareTouched, which adds
    // to that method's own isShare guard.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareTouched();
      }
    });
    view = Utils.findRequiredView(source, R.id.close_button, "method 'closeTouched'");
    closeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeTouched();
      }
    });
  }

  @Override
  public void unbind() {
    ShareActivity target = this.target;
    // A second unbind throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCaptureLayout = null;
    target.mResultImageView = null;
    target.mCountTextView = null;
    target.mDateTextView = null;
    target.mDrawLayout = null;
    target.mShareButton = null;

    // Removing the listeners stops the views from holding references to the activity through the
    // anonymous classes.
    shareButtonView.setOnClickListener(null);
    shareButtonView = null;
    closeButtonView.setOnClickListener(null);
    closeButtonView = null;

    super.unbind();
  }
}
