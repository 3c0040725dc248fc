/*
 * Connects DetailMultiRecordActivity to its layout. The parent binding runs first. The constructor
 * then finds each required view by id, casts it into the matching activity field, and attaches
 * debounced click listeners that call saveTouched, shareTouched and trashTouched. unbind reverses
 * this work, clearing the fields and detaching the listeners before it calls the parent's unbind.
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

public class DetailMultiRecordActivity_ViewBinding extends EvtevexActivity_ViewBinding {
  private DetailMultiRecordActivity target;

  /**
   * The clickable views are kept so that unbind can detach their listeners.
   */
  private View saveButtonView;

  private View shareButtonView;

  private View trashButtonView;

  public DetailMultiRecordActivity_ViewBinding(DetailMultiRecordActivity target) {
    // Binds against the window's decor view, so each id is looked up in the whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  public DetailMultiRecordActivity_ViewBinding(final DetailMultiRecordActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mResultImageView = Utils.findRequiredViewAsType(source, R.id.result_image_view, "field 'mResultImageView'", AppCompatImageView.class);
    target.mDrawLayout = Utils.findRequiredViewAsType(source, R.id.draw_layout, "field 'mDrawLayout'", RelativeLayout.class);
    target.mResultTextView = Utils.findRequiredViewAsType(source, R.id.result_text_view, "field 'mResultTextView'", AppCompatTextView.class);
    target.mMultiImageRecyclerView = Utils.findRequiredViewAsType(source, R.id.multi_image_recycler_view, "field 'mMultiImageRecyclerView'", RecyclerView.class);
    target.mPillNameEditText = Utils.findRequiredViewAsType(source, R.id.pill_name_edit_text, "field 'mPillNameEditText'", AppCompatEditText.class);
    target.mDateTextView = Utils.findRequiredViewAsType(source, R.id.date_text_view, "field 'mDateTextView'", AppCompatTextView.class);
    // The save button is looked up once and used both for the mSaveButton field and for the click
    // listener.
    view = Utils.findRequiredView(source, R.id.save_button, "field 'mSaveButton' and method 'saveTouched'");
    target.mSaveButton = Utils.castView(view, R.id.save_button, "field 'mSaveButton'", AppCompatImageView.class);
    saveButtonView = view;
    // The debouncing listener filters rapid repeated taps, so one burst of taps on save sends one
    // request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveTouched();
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
    view = Utils.findRequiredView(source, R.id.trash_button, "method 'trashTouched'");
    trashButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.trashTouched();
      }
    });
  }

  @Override
  public void unbind() {
    DetailMultiRecordActivity target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mResultImageView = null;
    target.mDrawLayout = null;
    target.mResultTextView = null;
    target.mMultiImageRecyclerView = null;
    target.mPillNameEditText = null;
    target.mDateTextView = null;
    target.mSaveButton = null;

    saveButtonView.setOnClickListener(null);
    saveButtonView = null;
    shareButtonView.setOnClickListener(null);
    shareButtonView = null;
    trashButtonView.setOnClickListener(null);
    trashButtonView = null;

    super.unbind();
  }
}
