/*
 * Binds DetailRecordActivity's views and click handlers with ButterKnife. The constructor finds
 * each view in the given root and assigns it to the activity's fields. It also routes clicks on
 * the save, share and trash buttons to saveTouched, shareTouched and trashTouched. The three
 * button views are kept here so unbind can detach their listeners. Unbind then clears the activity
 * fields and calls the base unbind, and it works only once per binding.
 */
package com.evtevex.mediscount.activity.main;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtevex.mediscount.R;
import com.evtevex.mediscount.utils.EvtevexActivity_ViewBinding;

public class DetailRecordActivity_ViewBinding extends EvtevexActivity_ViewBinding {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private DetailRecordActivity target;

  /**
   * These three views are kept only so unbind can remove the listeners installed in the
   * constructor.
   */
  private View saveButtonView;
  private View shareButtonView;
  private View trashButtonView;

  public DetailRecordActivity_ViewBinding(DetailRecordActivity target) {
    // Searches the window's decor view, so the activity's content layout must already be set or
    // the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  public DetailRecordActivity_ViewBinding(final DetailRecordActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each findRequiredViewAsType throws IllegalStateException naming the field if the id is
    // missing from the layout or the view has another class, so a layout change fails here at bind
    // time.
    target.mResultTextView = Utils.findRequiredViewAsType(source, R.id.result_text_view, "field 'mResultTextView'", AppCompatTextView.class);
    target.mResultImageView = Utils.findRequiredViewAsType(source, R.id.result_image_view, "field 'mResultImageView'", AppCompatImageView.class);
    target.mDrawLayout = Utils.findRequiredViewAsType(source, R.id.draw_layout, "field 'mDrawLayout'", RelativeLayout.class);
    target.mPillNameEditText = Utils.findRequiredViewAsType(source, R.id.pill_name_edit_text, "field 'mPillNameEditText'", AppCompatEditText.class);
    target.mDateTextView = Utils.findRequiredViewAsType(source, R.id.date_text_view, "field 'mDateTextView'", AppCompatTextView.class);
    // The save button is both a field and a click target, so it is found once as a plain View and
    // then cast for the field; the description names both for the error message.
    View saveButton = Utils.findRequiredView(source, R.id.save_button, "field 'mSaveButton' and method 'saveTouched'");
    target.mSaveButton = Utils.castView(saveButton, R.id.save_button, "field 'mSaveButton'", AppCompatImageView.class);
    saveButtonView = saveButton;
    // DebouncingOnClickListener ignores further debounced clicks until the main thread runs the
    // post that re-enables them, so a quick double tap calls saveTouched once.
    saveButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveTouched();
      }
    });
    View shareButton = Utils.findRequiredView(source, R.id.share_button, "method 'shareTouched'");
    shareButtonView = shareButton;
    shareButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareTouched();
      }
    });
    View trashButton = Utils.findRequiredView(source, R.id.trash_button, "method 'trashTouched'");
    trashButtonView = trashButton;
    trashButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.trashTouched();
      }
    });
  }

  @Override
  public void unbind() {
    DetailRecordActivity target = this.target;
    // Throws on a second call, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mResultTextView = null;
    target.mResultImageView = null;
    target.mDrawLayout = null;
    target.mPillNameEditText = null;
    target.mDateTextView = null;
    target.mSaveButton = null;

    // These views are non-null here because the constructor either assigned them or threw;
    // removing the listener drops the anonymous class that holds the activity.
    saveButtonView.setOnClickListener(null);
    saveButtonView = null;
    shareButtonView.setOnClickListener(null);
    shareButtonView = null;
    trashButtonView.setOnClickListener(null);
    trashButtonView = null;

    // Base cleanup runs last, after this binding has released its own references.
    super.unbind();
  }
}
