/*
 * Registration screen. The user requests an email code, confirms it while a five-minute countdown
 * runs, ticks three terms and then submits the account. A successful send stores the verify index
 * from the response, marks the request and confirm buttons selected, and starts a CountDownTimer
 * that redraws the remaining time each second. A successful confirm stops that timer and sets
 * mVerify, and any edit to the email text clears it again. signUpTouched calls the registration
 * API only when mVerify is set and all three terms are checked, and on success leaves this screen
 * for the success screen.
 */
package com.evtevex.mediscount.activity.intro;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.florent37.shapeofview.shapes.RoundRectView;
import com.evtevex.mediscount.R;
import com.evtevex.mediscount.activity.commons.WebViewActivity;
import com.evtevex.mediscount.models.MemberModel;
import com.evtevex.mediscount.models.api.CommonRouter;
import com.evtevex.mediscount.utils.Constants;
import com.evtevex.mediscount.utils.EvtevexActivity;
import com.yinglan.keyboard.HideUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class SignUpActivity extends EvtevexActivity {

    /**
     * Tick period in milliseconds; with MILLISINFUTURE this gives about 300 ticks, one per
     * displayed second.
     */
    private static final int COUNT_DOWN_INTERVAL = 1000;
    @BindView(R.id.all_terms_check_image_view)
    AppCompatImageView mAllTermsCheckImageView;
    @BindView(R.id.email_edit_text)
    AppCompatEditText mEmailEditText;
    @BindView(R.id.certificate_text_view)
    AppCompatTextView mCertificateTextView;
    @BindView(R.id.certification_number_edit_text)
    AppCompatEditText mCertificationNumberEditText;
    @BindView(R.id.time_certification_text_view)
    AppCompatTextView mTimeCertificationTextView;
    @BindView(R.id.terms01_check_image_view)
    AppCompatImageView mTerms01CheckImageView;
    @BindView(R.id.terms02_check_image_view)
    AppCompatImageView mTerms02CheckImageView;
    @BindView(R.id.terms03_check_image_view)
    AppCompatImageView mTerms03CheckImageView;
    @BindView(R.id.password_edit_text)
    AppCompatEditText mPasswordEditText;
    @BindView(R.id.name_edit_text)
    AppCompatEditText mNameEditText;
    @BindView(R.id.company_edit_text)
    AppCompatEditText mCompanyEditText;
    @BindView(R.id.show_password_image_view)
    AppCompatImageView mShowPasswordImageView;
    @BindView(R.id.certification_confirm_round_rect_view)
    RoundRectView mCertificationConfirmRoundRectView;
    @BindView(R.id.certification_request_round_rect_view)
    RoundRectView mCertificationRequestRoundRectView;
    private CountDownTimer mCountDownTimer;
    /**
     * Seconds left as shown on screen; onTick draws it and then decrements it, so the display does
     * not depend on millisUntilFinished.
     */
    private int mCount = 300; // 5분
    /**
     * Index returned by send_email_verify and sent back with the typed code in
     * confirmCertificationAPI; null until a send succeeds.
     */
    private String mEmailVerifyIdx;
    /**
     * True only after a successful confirm and before any later edit of the email text;
     * signUpTouched checks it before anything else.
     */
    private boolean mVerify = false;
    /**
     * Total countdown length in milliseconds (300 seconds), matching the starting value of mCount.
     */
    private static final int MILLISINFUTURE = 300000;

    @Override
    protected int inflateLayout() {
        return R.layout.activity_sign_up;
    }

    public static Intent getStartIntent(Context context) {
        return new Intent(context, SignUpActivity.class);
    }

    @Override
    protected void initLayout() {
        mToolbarTitle.setText(getString(R.string.signup_title));
        // The checkboxes, the password toggle and the confirm button all start unselected; the
        // selected state is the only record of each choice, and the click handlers read it later.
        mAllTermsCheckImageView.setSelected(false);
        mTerms01CheckImageView.setSelected(false);
        mTerms02CheckImageView.setSelected(false);
        mTerms03CheckImageView.setSelected(false);
        mShowPasswordImageView.setSelected(false);
        mCertificationConfirmRoundRectView.setSelected(false);

        mEmailEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Runs on every change, even a single added character, so the user must confirm a
                // code again after editing the email.
                mVerify = false;
            }
        });

    }

    @Override
    protected void initRequest() {

    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks from writing to the text view after the activity is
        // destroyed.
        if (mCountDownTimer != null) mCountDownTimer.cancel();
        super.onDestroy();
    }

    @OnClick(R.id.sign_up_round_rect_view)
    public void signUpTouched() {

        // Email verification is checked before the terms, so an unverified user sees this message
        // even with every term ticked.
        if (!mVerify) {
            showAlertDialog(getString(R.string.verify_email_fail), getString(R.string.common_ok), null);
            return;
        }

        if (mTerms01CheckImageView.isSelected() && mTerms02CheckImageView.isSelected() && mTerms03CheckImageView.isSelected()) {
                memberRegInAPI();
        } else {
            showAlertDialog(getString(R.string.terms_check), getString(R.string.common_ok), null);
        }
    }

    private void memberRegInAPI(){
        MemberModel memberModel = new MemberModel();
        memberModel.setMember_id(mEmailEditText.getText().toString());
        memberModel.setMember_pw(mPasswordEditText.getText().toString());
        // The confirmation value is read from the same password field as the password, so the two
        // always match.
        memberModel.setMember_pw_confirm(mPasswordEditText.getText().toString());
        memberModel.setMember_name(mNameEditText.getText().toString());
        memberModel.setCorp_name(mCompanyEditText.getText().toString());
        CommonRouter.api().member_reg_in(getMapper(memberModel)).enqueue(new Callback<MemberModel>() {
            @Override
            public void onResponse(Call<MemberModel> call, Response<MemberModel> response) {
                // The success screen opens only when isSuccessResponce accepts the response;
                // otherwise this callback does nothing further.
                if(isSuccessResponce(response)){
                    finishWithRemove();
                    Intent intent = SuccessSignUpActivity.getStartIntent(mActivity);
                    startActivity(intent, TRANS.ZOOM);
                }
            }

            @Override
            public void onFailure(Call<MemberModel> call, Throwable t) {
                showSnackBar(getString(R.string.common_err_api_msg));
            }
        });
    }

    @OnClick(R.id.certification_request_round_rect_view)
    public void requestCertificationTouched() {
        certificationRequestAPI();

    }

    private void certificationRequestAPI() {
        MemberModel memberModel = new MemberModel();
        memberModel.setMember_id(mEmailEditText.getText().toString());
        // The progress bar shown here is hidden in the success branch and in onFailure.
        showProgressBar();
        CommonRouter.api().send_email_verify(getMapper(memberModel)).enqueue(new Callback<MemberModel>() {
            @Override
            public void onResponse(Call<MemberModel> call, Response<MemberModel> response) {
                if(isSuccessResponce(response)){
                    hideProgressBar();
                    showAlertDialog(getString(R.string.verify_email_send), getString(R.string.common_ok), null);
                    // After a send the request button reads as a resend, and any code typed
                    // earlier is cleared.
                    mCertificateTextView.setText(getString(R.string.recert_title));
                    mCertificationNumberEditText.setText("");
                    MemberModel memberModel = response.body();
                    HideUtil.hideSoftKeyboard(mActivity);
                    mEmailVerifyIdx = memberModel.getEmail_verify_idx();
                    mCertificationConfirmRoundRectView.setSelected(true);
                    mTimeCertificationTextView.setVisibility(View.VISIBLE);
                    // Selecting the request view is what lets confirmCertificationTouched go
                    // ahead.
                    mCertificationRequestRoundRectView.setSelected(true);
                    // Restarts the displayed countdown from 5:00 when a code is requested again;
                    // countDownTimer() cancels the one still running.
                    mCount = 300;
                    countDownTimer();
                }
            }

            @Override
            public void onFailure(Call<MemberModel> call, Throwable t) {
                hideProgressBar();
                showSnackBar(getString(R.string.common_err_api_msg));
            }
        });
    }

    private void countDownTimer() {
        // Cancels any running timer first, so a resend never leaves two timers updating the same
        // text view.
        if (mCountDownTimer != null) mCountDownTimer.cancel();
        mCountDownTimer = new CountDownTimer(MILLISINFUTURE, COUNT_DOWN_INTERVAL) {

            @Override
            public void onTick(long millisUntilFinished) {
                // The first tick comes right after start with mCount at 300 and shows "5:00"; the
                // next shows "4:59", and so on.
                mTimeCertificationTextView.setText(getDurationString(mCount));
                mCount--;
            }

            @Override
            public void onFinish() {
                // After the final interval the count is set to zero; the text view keeps whatever
                // the last tick drew.
                mCount = 0;
            }
        }.start();
    }

    /**
     * Example: 65 seconds gives minutes (65 % 3600) / 60 = 1 and second 5, returned as "1:05";
     * whole hours are dropped by the modulo.
     */
    private String getDurationString(int seconds) {
        int minutes = (seconds % 3600) / 60;
        int second = seconds % 60;

        return minutes + ":" + twoDigitString(second);
    }

    /**
     * Pads single digits: 0 gives "00", 7 gives "07", and 42 stays "42".
     */
    private String twoDigitString(int number) {
        if (number == 0) {
            return "00";
        } else if (number / 10 == 0) {
            return "0" + number;
        }
        return String.valueOf(number);
    }


    @OnClick(R.id.certification_confirm_round_rect_view)
    public void confirmCertificationTouched() {
        // The request view is selected only after a successful send, so tapping confirm before a
        // code was requested does nothing.
        if (mCertificationRequestRoundRectView.isSelected()) {
            confirmCertificationAPI();
        }
    }

    private void confirmCertificationAPI() {
        MemberModel memberModel = new MemberModel();
        memberModel.setEmail_verify_idx(mEmailVerifyIdx);
        memberModel.setVerify_num(mCertificationNumberEditText.getText().toString());
        CommonRouter.api().confirm_email_verify(getMapper(memberModel)).enqueue(new Callback<MemberModel>() {
            @Override
            public void onResponse(Call<MemberModel> call, Response<MemberModel> response) {
                if(isSuccessResponce(response)) {
                    showAlertDialog(getString(R.string.email_verify_success), getString(R.string.common_ok), null);
                    // The timer is not null here, because reaching this call needs the request
                    // view selected, and the same success branch that selects it also starts the
                    // timer.
                    mCountDownTimer.cancel();
                    mTimeCertificationTextView.setVisibility(View.GONE);
                    HideUtil.hideSoftKeyboard(mActivity);
                    // Setting this lets signUpTouched go ahead until the email text changes again.
                    mVerify = true;
                }
            }

            @Override
            public void onFailure(Call<MemberModel> call, Throwable t) {
                showSnackBar(getString(R.string.common_err_api_msg));
            }
        });
    }

    /**
     * Flips the all-terms box and sets the three single boxes to its new state.
     */
    @OnClick(R.id.all_terms_check_image_view)
    public void allTermsTouched(){
        if(mAllTermsCheckImageView.isSelected()) {
            mAllTermsCheckImageView.setSelected(false);
            mTerms01CheckImageView.setSelected(false);
            mTerms02CheckImageView.setSelected(false);
            mTerms03CheckImageView.setSelected(false);
        } else {
            mAllTermsCheckImageView.setSelected(true);
            mTerms01CheckImageView.setSelected(true);
            mTerms02CheckImageView.setSelected(true);
            mTerms03CheckImageView.setSelected(true);
        }
    }

    @OnClick(R.id.terms01_check_image_view)
    public void terms01Touched(){
        // Unchecking any single term also unchecks all-terms; checking one turns all-terms on only
        // when all three are now checked.
        if(mTerms01CheckImageView.isSelected()) {
            mAllTermsCheckImageView.setSelected(false);
            mTerms01CheckImageView.setSelected(false);
        } else {
            mTerms01CheckImageView.setSelected(true);
            if(mTerms01CheckImageView.isSelected() && mTerms02CheckImageView.isSelected() && mTerms03CheckImageView.isSelected()) {
                mAllTermsCheckImageView.setSelected(true);
            }
        }
    }

    @OnClick(R.id.terms02_check_image_view)
    public void terms02Touched(){
        if(mTerms02CheckImageView.isSelected()) {
            mAllTermsCheckImageView.setSelected(false);
            mTerms02CheckImageView.setSelected(false);
        } else {
            mTerms02CheckImageView.setSelected(true);
            if(mTerms01CheckImageView.isSelected() && mTerms02CheckImageView.isSelected() && mTerms03CheckImageView.isSelected()) {
                mAllTermsCheckImageView.setSelected(true);
            }
        }
    }

    @OnClick(R.id.terms03_check_image_view)
    public void terms03Touched(){
        if(mTerms03CheckImageView.isSelected()) {
            mAllTermsCheckImageView.setSelected(false);
            mTerms03CheckImageView.setSelected(false);
        } else {
            mTerms03CheckImageView.setSelected(true);
            if(mTerms01CheckImageView.isSelected() && mTerms02CheckImageView.isSelected() && mTerms03CheckImageView.isSelected()) {
                mAllTermsCheckImageView.setSelected(true);
            }
        }
    }

    @OnClick(R.id.show_password_image_view)
    public void showPasswordTouched(){
        // The icon's selected state means the password is visible; each tap flips that state and
        // the field's input type together.
        Timber.i("Selected: %s", mShowPasswordImageView.isSelected());
        if(mShowPasswordImageView.isSelected()){
            mShowPasswordImageView.setSelected(false);
            mPasswordEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            // Switching to a password input type can give the field a monospace face, so the
            // default typeface is set again after each change.
            mPasswordEditText.setTypeface(Typeface.DEFAULT);
        }else{
            mShowPasswordImageView.setSelected(true);
            mPasswordEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            mPasswordEditText.setTypeface(Typeface.DEFAULT);
        }
    }

    /**
     * One handler serves all three terms icons; the clicked view's id picks which terms page the
     * web view opens.
     */
    @OnClick({R.id.terms01_image_view, R.id.terms02_image_view, R.id.terms03_image_view})
    public void terms01SearchTouched(View v){
        Timber.i("약관 보기");

        // TERMS1 stays as the mode if the id matches no case.
        Constants.WEB_VIEW_MODE webViewMode = Constants.WEB_VIEW_MODE.TERMS1;

        switch(v.getId()){
            case R.id.terms01_image_view:
                webViewMode = Constants.WEB_VIEW_MODE.TERMS1;
                break;
            case R.id.terms02_image_view:
                webViewMode = Constants.WEB_VIEW_MODE.TERMS2;
                break;
            case R.id.terms03_image_view:
                webViewMode = Constants.WEB_VIEW_MODE.TERMS3;
                break;
        }

        Intent intent = WebViewActivity.getStartIntent(this, webViewMode);
        startActivity(intent, TRANS.PUSH);
    }
}
