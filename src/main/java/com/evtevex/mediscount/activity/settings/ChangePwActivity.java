/*
 * Lets a signed-in member change their password using three fields: current, new and confirmation.
 * Each field has a text watcher that re-runs confirmCheck. That method colours the change button
 * and sets isNotEmpty only while all three fields hold text. A tap on the round-rect view sends
 * the member index from Prefs and the three entries to member_pw_change. On success it shows a
 * dialog and closes the screen one second later. Three eye icons switch their own field between
 * hidden and visible input, using the icon's selected state as the flag.
 */
package com.evtevex.mediscount.activity.settings;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pixplicity.easyprefs.library.Prefs;
import com.evtevex.mediscount.R;
import com.evtevex.mediscount.models.MemberModel;
import com.evtevex.mediscount.models.api.CommonRouter;
import com.evtevex.mediscount.utils.Constants;
import com.evtevex.mediscount.utils.EvtevexActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChangePwActivity extends EvtevexActivity {

    /*-------------------------------------------------------------------------
    // @BindView (ButterKnife Injection)
    //-------------------------------------------------------------------------*/

    @BindView(R.id.before_edit_text)
    AppCompatEditText mBeforeEditText;
    @BindView(R.id.show_password_image_view)
    AppCompatImageView mShowPasswordImageView;
    @BindView(R.id.new_pw_edit_text)
    AppCompatEditText mNewPwEditText;
    @BindView(R.id.show_new_pw_image_view)
    AppCompatImageView mShowNewPwImageView;
    @BindView(R.id.new_pw_confirm_edit_text)
    AppCompatEditText mNewPwConfirmEditText;
    @BindView(R.id.show_new_pw_confirm_image_view)
    AppCompatImageView mShowNewPwConfirmImageView;
    @BindView(R.id.change_pw_button)
    RelativeLayout mChangePwButton;

    /*-------------------------------------------------------------------------
    // Fields
    //-------------------------------------------------------------------------*/
// 실질적으로 사용되는 변수들
    private boolean isNotEmpty = false;

    /*-------------------------------------------------------------------------
    // Initializer
    //-------------------------------------------------------------------------*/

    public static Intent getStartIntent(Context context) {
        // Carries no extras; the screen gets the member index from Prefs and everything else from
        // its own fields.
        return new Intent(context, ChangePwActivity.class);
    }

    @Override
    protected int inflateLayout() {

        return R.layout.activity_change_pw;
    }

    @Override
    protected void initLayout() {
        mToolbarTitle.setText(getString(R.string.pw_change_title));


        // Starts grey because all three fields start empty; only confirmCheck turns it to
        // colorPrimary.
        mChangePwButton.setBackgroundColor(getColor(R.color.color_dddddd));

    }

    @Override
    protected void initRequest() {
        // All three watchers call the same confirmCheck from afterTextChanged, so an edit in any
        // field re-checks the whole form, including when text is deleted.
        mBeforeEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                confirmCheck();
            }
        });

        mNewPwEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                confirmCheck();
            }
        });

        mNewPwConfirmEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                confirmCheck();
            }
        });
    }

    /*-------------------------------------------------------------------------
    // Methods
    //-------------------------------------------------------------------------*/
    //현재 비밀번호, 새 비밀번호, 새비밀번호 확인 유무에 따라 변경 버튼 색 바꿈
    private void confirmCheck() {
        // Only emptiness is tested: the new password and its confirmation are not compared, and a
        // single space counts as content. Example: "a", "b", "" keeps the button grey and
        // isNotEmpty false; typing "c" into the third field turns it primary and sets the flag.
        if (!mBeforeEditText.getText().toString().isEmpty() && !mNewPwEditText.getText().toString().isEmpty() && !mNewPwConfirmEditText.getText().toString().isEmpty()) {
            mChangePwButton.setBackgroundColor(getColor(R.color.colorPrimary));
            // isNotEmpty is the only gate changeTouched checks, so the button colour and whether a
            // tap does anything stay in step.
            isNotEmpty = true;
        } else {
            mChangePwButton.setBackgroundColor(getColor(R.color.color_dddddd));
            isNotEmpty = false;
        }
    }

    //비밀번호 변경 
    private void changePasswordAPI() {
        MemberModel memberModel = new MemberModel();
        
        // An empty string is sent when no MEMBER_IDX has been stored.
        memberModel.setMember_idx(Prefs.getString(Constants.MEMBER_IDX, ""));
        // The three texts are sent exactly as typed, with the confirmation as its own field.
        memberModel.setMember_pw(mBeforeEditText.getText().toString());
        memberModel.setNew_member_pw(mNewPwEditText.getText().toString());
        memberModel.setNew_member_pw_check(mNewPwConfirmEditText.getText().toString());
        
        // enqueue runs the request off the main thread, and Retrofit on Android delivers the
        // callbacks back on the main thread, so views can be touched inside them.
        CommonRouter.api().member_pw_change(getMapper(memberModel)).enqueue(new Callback<MemberModel>() {
            @Override
            public void onResponse(Call<MemberModel> call, Response<MemberModel> response) {
                // A response that isSuccessResponce rejects gets no handling in this callback.
                if (isSuccessResponce(response)) {
                    showAlertDialog(getString(R.string.pw_change_success), getString(R.string.common_ok),null);
                    // The Handler posts to the looper of the thread that creates it. After 1000 ms
                    // finishWithRemove closes the screen, whether or not the dialog was dismissed,
                    // because the dialog was given no listener.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finishWithRemove();
                        }
                    }, 1000);
                }
            }

            @Override
            public void onFailure(Call<MemberModel> call, Throwable t) {
                // Retrofit calls onFailure for network or conversion errors; HTTP error codes
                // arrive in onResponse instead.
                showSnackBar(getString(R.string.common_err_api_msg));
            }
        });
    }

    /*-------------------------------------------------------------------------
    // Listener
    //-------------------------------------------------------------------------*/

    @OnClick(R.id.change_pw_round_rect_view)
    public void changeTouched() {
        // A tap while any field is empty does nothing.
        if (isNotEmpty) {
            changePasswordAPI();
        }
    }


    /**
     * One handler serves all three eye icons. The tapped view's id picks the branch, and each
     * branch toggles only its own icon and field.
     */
    @OnClick({R.id.show_password_image_view, R.id.show_new_pw_image_view, R.id.show_new_pw_confirm_image_view})
    public void showPasswordTouched(View view) {
        if (view.getId() == R.id.show_password_image_view) {
            // Selected means the password is currently shown, so this branch masks it again and
            // clears the selection.
            if (mShowPasswordImageView.isSelected()) {
                mShowPasswordImageView.setSelected(false);
                mBeforeEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                // The typeface is reset after setInputType because the password input type can
                // switch a field to monospace; DEFAULT gives the same look in both states.
                mBeforeEditText.setTypeface(Typeface.DEFAULT);
            } else {
                mShowPasswordImageView.setSelected(true);
                mBeforeEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                mBeforeEditText.setTypeface(Typeface.DEFAULT);
            }
        } else if (view.getId() == R.id.show_new_pw_image_view) {
            // Same toggle as above, applied to the new-password field and its icon.
            if (mShowNewPwImageView.isSelected()) {
                mShowNewPwImageView.setSelected(false);
                mNewPwEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                mNewPwEditText.setTypeface(Typeface.DEFAULT);
            } else {
                mShowNewPwImageView.setSelected(true);
                mNewPwEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                mNewPwEditText.setTypeface(Typeface.DEFAULT);
            }
        } else if (view.getId() == R.id.show_new_pw_confirm_image_view) {
            // Same toggle again, for the confirmation field and its icon.
            if (mShowNewPwConfirmImageView.isSelected()) {
                mShowNewPwConfirmImageView.setSelected(false);
                mNewPwConfirmEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                mNewPwConfirmEditText.setTypeface(Typeface.DEFAULT);
            } else {
                mShowNewPwConfirmImageView.setSelected(true);
                mNewPwConfirmEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                mNewPwConfirmEditText.setTypeface(Typeface.DEFAULT);
            }
        }
    }
}
