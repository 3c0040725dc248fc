/*
 * Binds MainActivity's camera screen and side-menu views with ButterKnife, and routes sixteen
 * click targets to the activity's handler methods. The constructor finds each view in the given
 * root and stores the ones the activity uses as fields. It keeps every clickable view in a private
 * field so unbind can later detach its listener. Unbind clears the activity fields, detaches the
 * listeners, then calls the base unbind, and it works once per binding. Only the menu drawer
 * lookup is optional, so the activity can run with a layout that lacks it.
 */
package com.evtevex.mediscount.activity.main;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.otaliastudios.cameraview.CameraView;
import com.evtevex.mediscount.R;
import com.evtevex.mediscount.utils.EvtevexActivity_ViewBinding;

public class MainActivity_ViewBinding extends EvtevexActivity_ViewBinding {
  /**
   * Null after unbind; used to detect a repeated unbind.
   */
  private MainActivity target;

  /**
   * Each of these sixteen views gets a listener in the constructor and is kept only so unbind can
   * remove it.
   */
  private View modeSelectView;
  private View multiSaveView;
  private View editInformationView;
  private View captureView;
  private View tipImageView;
  private View historyButtonView;
  private View historyLayoutView;
  private View settingImageView;
  private View subscribeTextView;
  private View tutorialTextView;
  private View changePwTextView;
  private View recommendLinearLayoutView;
  private View moveHomePageTextView;
  private View shareSiteTextView;
  private View termTextView;
  private View logoutLinearLayoutView;

  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the decor view as the search root, so setContentView must already have run or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    super(target, source);

    this.target = target;

    // One local is reused for every clickable view, and each result is copied into its own field
    // before the next lookup overwrites it.
    View view;
    // The description names both the field and the method, so the IllegalStateException for a
    // missing id says which binding failed.
    view = Utils.findRequiredView(source, R.id.mode_select_image_view, "field 'mModeSelectImageView' and method 'modeSelect'");
    target.mModeSelectImageView = Utils.castView(view, R.id.mode_select_image_view, "field 'mModeSelectImageView'", AppCompatImageView.class);
    modeSelectView = view;
    // DebouncingOnClickListener ignores any further debounced click, on this or another button,
    // until the main thread runs the post that re-enables them, so a quick double tap calls
    // modeSelect once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.modeSelect();
      }
    });
    // These views have no click binding: each is only looked up, checked for its class and stored,
    // and a missing id or wrong class throws here.
    target.mCaptureLayout = Utils.findRequiredViewAsType(source, R.id.capture_layout, "field 'mCaptureLayout'", RelativeLayout.class);
    target.mCamera = Utils.findRequiredViewAsType(source, R.id.camera, "field 'mCamera'", CameraView.class);
    target.mBlurImageView = Utils.findRequiredViewAsType(source, R.id.blur_image_view, "field 'mBlurImageView'", AppCompatImageView.class);
    target.mCameraMasking = Utils.findRequiredViewAsType(source, R.id.camera_masking, "field 'mCameraMasking'", RelativeLayout.class);
    target.mModeTabLayout = Utils.findRequiredViewAsType(source, R.id.mode_tab_layout, "field 'mModeTabLayout'", TabLayout.class);
    target.mMultiImageRecyclerView = Utils.findRequiredViewAsType(source, R.id.multi_image_recycler_view, "field 'mMultiImageRecyclerView'", RecyclerView.class);
    // Field and click target at once, like the mode selector above.
    view = Utils.findRequiredView(source, R.id.multi_save_button, "field 'mMultiSaveButton' and method 'multiSaveTouched'");
    target.mMultiSaveButton = Utils.castView(view, R.id.multi_save_button, "field 'mMultiSaveButton'", AppCompatImageView.class);
    multiSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.multiSaveTouched();
      }
    });
    // Optional lookup: if menu_drawer_layout is absent this field becomes null instead of
    // throwing, so code using it has to allow null.
    target.mMenuDrawerLayout = Utils.findOptionalViewAsType(source, R.id.menu_drawer_layout, "field 'mMenuDrawerLayout'", DrawerLayout.class);
    // The whole relative layout is the click target for editInformationTouched, and it is also
    // stored for the activity.
    view = Utils.findRequiredView(source, R.id.edit_information_relative_layout, "field 'mEditInformationRelativeLayout' and method 'editInformationTouched'");
    target.mEditInformationRelativeLayout = Utils.castView(view, R.id.edit_information_relative_layout, "field 'mEditInformationRelativeLayout'", RelativeLayout.class);
    editInformationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editInformationTouched();
      }
    });
    // Display-only text and image views for the menu; the activity fills them, and none has a
    // click binding.
    target.mEmailTextView = Utils.findRequiredViewAsType(source, R.id.email_text_view, "field 'mEmailTextView'", AppCompatTextView.class);
    target.mSubscribeImageView = Utils.findRequiredViewAsType(source, R.id.subscribe_image_view, "field 'mSubscribeImageView'", AppCompatImageView.class);
    target.mImageCountTextView = Utils.findRequiredViewAsType(source, R.id.image_count_text_view, "field 'mImageCountTextView'", AppCompatTextView.class);
    target.mPillCountTextView = Utils.findRequiredViewAsType(source, R.id.pill_count_text_view, "field 'mPillCountTextView'", AppCompatTextView.class);
    target.mRecommendMediscountLeftTextView = Utils.findRequiredViewAsType(source, R.id.recommend_mediscount_left_text_view, "field 'mRecommendMediscountLeftTextView'", AppCompatTextView.class);
    target.mRecommendMediscountRightTextView = Utils.findRequiredViewAsType(source, R.id.recommend_mediscount_right_text_view, "field 'mRecommendMediscountRightTextView'", AppCompatTextView.class);
    // From here on the views are click targets only: no activity field receives them, and the
    // description mentions only the method.
    view = Utils.findRequiredView(source, R.id.capture_button, "method 'capture'");
    captureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.capture();
      }
    });
    // tip_image_view is wired to guideTouched.
    view = Utils.findRequiredView(source, R.id.tip_image_view, "method 'guideTouched'");
    tipImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.guideTouched();
      }
    });
    // history_button and history_layout both call recordTouched, so tapping either runs the same
    // handler.
    view = Utils.findRequiredView(source, R.id.history_button, "method 'recordTouched'");
    historyButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.recordTouched();
      }
    });
    view = Utils.findRequiredView(source, R.id.history_layout, "method 'recordTouched'");
    historyLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.recordTouched();
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_image_view, "method 'settingTouched'");
    settingImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.settingTouched();
      }
    });
    view = Utils.findRequiredView(source, R.id.subscribe_text_view, "method 'subscribeTouched'");
    subscribeTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.subscribeTouched();
      }
    });
    view = Utils.findRequiredView(source, R.id.tutorial_text_view, "method 'tutorialTouched'");
    tutorialTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tutorialTouched();
      }
    });
    view = Utils.findRequiredView(source, R.id.change_pw_text_view, "method 'changePwTouched'");
    changePwTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changePwTouched();
      }
    });
    view = Utils.findRequiredView(source, R.id.recommend_linear_layout, "method 'recommendTouched'");
    recommendLinearLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.recommendTouched();
      }
    });
    view = Utils.findRequiredView(source, R.id.move_home_page_text_view, "method 'homepageTouched'");
    moveHomePageTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.homepageTouched();
      }
    });
    // share_site_text_view calls MainActivity's own shareTouched.
    view = Utils.findRequiredView(source, R.id.share_site_text_view, "method 'shareTouched'");
    shareSiteTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareTouched();
      }
    });
    view = Utils.findRequiredView(source, R.id.term_text_view, "method 'termTouched'");
    termTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.termTouched();
      }
    });
    view = Utils.findRequiredView(source, R.id.logout_linear_layout, "method 'logoutTouched'");
    logoutLinearLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.logoutTouched();
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // Throws on a second call, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears all sixteen activity fields, including the drawer field even when the optional lookup
    // left it null.
    target.mModeSelectImageView = null;
    target.mCaptureLayout = null;
    target.mCamera = null;
    target.mBlurImageView = null;
    target.mCameraMasking = null;
    target.mModeTabLayout = null;
    target.mMultiImageRecyclerView = null;
    target.mMultiSaveButton = null;
    target.mMenuDrawerLayout = null;
    target.mEditInformationRelativeLayout = null;
    target.mEmailTextView = null;
    target.mSubscribeImageView = null;
    target.mImageCountTextView = null;
    target.mPillCountTextView = null;
    target.mRecommendMediscountLeftTextView = null;
    target.mRecommendMediscountRightTextView = null;

    // Every stored view is non-null here because the constructor either assigned it or threw.
    // Removing each listener drops the anonymous class that holds the activity.
    modeSelectView.setOnClickListener(null);
    modeSelectView = null;
    multiSaveView.setOnClickListener(null);
    multiSaveView = null;
    editInformationView.setOnClickListener(null);
    editInformationView = null;
    captureView.setOnClickListener(null);
    captureView = null;
    tipImageView.setOnClickListener(null);
    tipImageView = null;
    historyButtonView.setOnClickListener(null);
    historyButtonView = null;
    historyLayoutView.setOnClickListener(null);
    historyLayoutView = null;
    settingImageView.setOnClickListener(null);
    settingImageView = null;
    subscribeTextView.setOnClickListener(null);
    subscribeTextView = null;
    tutorialTextView.setOnClickListener(null);
    tutorialTextView = null;
    changePwTextView.setOnClickListener(null);
    changePwTextView = null;
    recommendLinearLayoutView.setOnClickListener(null);
    recommendLinearLayoutView = null;
    moveHomePageTextView.setOnClickListener(null);
    moveHomePageTextView = null;
    shareSiteTextView.setOnClickListener(null);
    shareSiteTextView = null;
    termTextView.setOnClickListener(null);
    termTextView = null;
    logoutLinearLayoutView.setOnClickListener(null);
    logoutLinearLayoutView = null;

    // Base cleanup runs last, after this binding has released its own references.
    super.unbind();
  }
}
