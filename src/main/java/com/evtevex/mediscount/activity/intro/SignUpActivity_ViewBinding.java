/*
 * Connects the sign-up screen's layout to its activity. The constructor looks up fourteen views by
 * id and stores them in the activity's fields, then attaches click listeners to eleven views. Each
 * listener forwards a click to a handler on the activity, either with no argument or with the
 * clicked view. Every view that gets a listener is also kept in its own field so unbind can remove
 * that listener later. The constructor needs the layout already in place, because every lookup is
 * required. unbind may run only once, and afterwards the activity's view fields are null again.
 */
package com.evtevex.mediscount.activity.intro;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.florent37.shapeofview.shapes.RoundRectView;
import com.evtevex.mediscount.R;
import com.evtevex.mediscount.utils.EvtevexActivity_ViewBinding;

public class SignUpActivity_ViewBinding extends EvtevexActivity_ViewBinding {
  /**
   * The activity being bound. unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private SignUpActivity target;

  /**
   * Each View field from here on holds a view that was given a click listener. It is kept only so
   * unbind can clear that listener.
   */
  private View view7f0a020e;

  private View view7f0a0089;

  private View view7f0a008b;

  private View view7f0a0057;

  private View view7f0a024a;

  private View view7f0a024e;

  private View view7f0a0252;

  private View view7f0a0249;

  private View view7f0a024d;

  private View view7f0a0251;

  private View view7f0a0211;

  public SignUpActivity_ViewBinding(SignUpActivity target) {
    // Uses the window's decor view as the lookup root, so every id is searched across the whole
    // window. If this runs before the activity's content is set, the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public SignUpActivity_ViewBinding(final SignUpActivity target, View source) {
    // The parent binding binds its own part first, using the same target and source view.
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException, naming the field from its description
    // string, if the id is missing from source or the view is not of the given class. A layout
    // change therefore fails here instead of leaving a null field.
    target.mAllTermsCheckImageView = Utils.findRequiredViewAsType(source, R.id.all_terms_check_image_view, "field 'mAllTermsCheckImageView'", AppCompatImageView.class);
    target.mTerms01CheckImageView = Utils.findRequiredViewAsType(source, R.id.terms01_check_image_view, "field 'mTerms01CheckImageView'", AppCompatImageView.class);
    target.mTerms02CheckImageView = Utils.findRequiredViewAsType(source, R.id.terms02_check_image_view, "field 'mTerms02CheckImageView'", AppCompatImageView.class);
    target.mTerms03CheckImageView = Utils.findRequiredViewAsType(source, R.id.terms03_check_image_view, "field 'mTerms03CheckImageView'", AppCompatImageView.class);
    // A view that is both a field and a click target is found once as a plain View and then cast
    // for the field. That same View is kept for unbind and receives the listener.
    view = Utils.findRequiredView(source, R.id.show_password_image_view, "field 'mShowPasswordImageView' and method 'showPasswordTouched'");
    target.mShowPasswordImageView = Utils.castView(view, R.id.show_password_image_view, "field 'mShowPasswordImageView'", AppCompatImageView.class);
    view7f0a020e = view;
    // The anonymous listener captures target, so it keeps the activity reachable until unbind
    // removes it. DebouncingOnClickListener also drops repeat clicks that arrive in quick
    // succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showPasswordTouched();
      }
    });
    target.mEmailEditText = Utils.findRequiredViewAsType(source, R.id.email_edit_text, "field 'mEmailEditText'", AppCompatEditText.class);
    target.mCertificationNumberEditText = Utils.findRequiredViewAsType(source, R.id.certification_number_edit_text, "field 'mCertificationNumberEditText'", AppCompatEditText.class);
    target.mNameEditText = Utils.findRequiredViewAsType(source, R.id.name_edit_text, "field 'mNameEditText'", AppCompatEditText.class);
    target.mCompanyEditText = Utils.findRequiredViewAsType(source, R.id.company_edit_text, "field 'mCompanyEditText'", AppCompatEditText.class);
    target.mPasswordEditText = Utils.findRequiredViewAsType(source, R.id.password_edit_text, "field 'mPasswordEditText'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.certification_confirm_round_rect_view, "field 'mCertificationConfirmRoundRectView' and method 'confirmCertificationTouched'");
    target.mCertificationConfirmRoundRectView = Utils.castView(view, R.id.certification_confirm_round_rect_view, "field 'mCertificationConfirmRoundRectView'", RoundRectView.class);
    view7f0a0089 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.confirmCertificationTouched();
      }
    });
    target.mCertificateTextView = Utils.findRequiredViewAsType(source, R.id.certificate_text_view, "field 'mCertificateTextView'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.certification_request_round_rect_view, "field 'mCertificationRequestRoundRectView' and method 'requestCertificationTouched'");
    target.mCertificationRequestRoundRectView = Utils.castView(view, R.id.certification_request_round_rect_view, "field 'mCertificationRequestRoundRectView'", RoundRectView.class);
    view7f0a008b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.requestCertificationTouched();
      }
    });
    target.mTimeCertificationTextView = Utils.findRequiredViewAsType(source, R.id.time_certification_text_view, "field 'mTimeCertificationTextView'", AppCompatTextView.class);
    // From here on the views are click targets only, with no matching field on the activity, so
    // they are found without a cast.
    view = Utils.findRequiredView(source, R.id.all_terms_linear_layout, "method 'allTermsTouched'");
    view7f0a0057 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.allTermsTouched();
      }
    });
    view = Utils.findRequiredView(source, R.id.terms01_linear_layout, "method 'terms01Touched'");
    view7f0a024a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.terms01Touched();
      }
    });
    view = Utils.findRequiredView(source, R.id.terms02_linear_layout, "method 'terms02Touched'");
    view7f0a024e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.terms02Touched();
      }
    });
    view = Utils.findRequiredView(source, R.id.terms03_linear_layout, "method 'terms03Touched'");
    view7f0a0252 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.terms03Touched();
      }
    });
    // All three term image views call terms01SearchTouched with the clicked view v. The view
    // passed in is the only thing that tells the three apart.
    view = Utils.findRequiredView(source, R.id.terms01_image_view, "method 'terms01SearchTouched'");
    view7f0a0249 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.terms01SearchTouched(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.terms02_image_view, "method 'terms01SearchTouched'");
    view7f0a024d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.terms01SearchTouched(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.terms03_image_view, "method 'terms01SearchTouched'");
    view7f0a0251 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.terms01SearchTouched(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sign_up_round_rect_view, "method 'signUpTouched'");
    view7f0a0211 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.signUpTouched();
      }
    });
  }

  @Override
  public void unbind() {
    // Copies the field to a local so the activity's fields can still be cleared after this.target
    // is set to null.
    SignUpActivity target = this.target;
    // A second call fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Code on the activity that reads these fields after unbind gets null.
    target.mAllTermsCheckImageView = null;
    target.mTerms01CheckImageView = null;
    target.mTerms02CheckImageView = null;
    target.mTerms03CheckImageView = null;
    target.mShowPasswordImageView = null;
    target.mEmailEditText = null;
    target.mCertificationNumberEditText = null;
    target.mNameEditText = null;
    target.mCompanyEditText = null;
    target.mPasswordEditText = null;
    target.mCertificationConfirmRoundRectView = null;
    target.mCertificateTextView = null;
    target.mCertificationRequestRoundRectView = null;
    target.mTimeCertificationTextView = null;

    // Each listener is removed before its field is cleared, which drops the reference to the
    // activity that the listener holds.
    view7f0a020e.setOnClickListener(null);
    view7f0a020e = null;
    view7f0a0089.setOnClickListener(null);
    view7f0a0089 = null;
    view7f0a008b.setOnClickListener(null);
    view7f0a008b = null;
    view7f0a0057.setOnClickListener(null);
    view7f0a0057 = null;
    view7f0a024a.setOnClickListener(null);
    view7f0a024a = null;
    view7f0a024e.setOnClickListener(null);
    view7f0a024e = null;
    view7f0a0252.setOnClickListener(null);
    view7f0a0252 = null;
    view7f0a0249.setOnClickListener(null);
    view7f0a0249 = null;
    view7f0a024d.setOnClickListener(null);
    view7f0a024d = null;
    view7f0a0251.setOnClickListener(null);
    view7f0a0251 = null;
    view7f0a0211.setOnClickListener(null);
    view7f0a0211 = null;

    // The parent's unbind runs last, after this class has cleared its own part.
    super.unbind();
  }
}
