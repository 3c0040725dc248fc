/*
 * Lets a member leave the service. A written reason and a checked agreement together enable the
 * withdraw button, and tapping the button sends the request. Every text change and every agreement
 * tap runs confirmCheck, which recolors the button and sets isNotEmpty; withdrawalTouched reads
 * that flag. After a successful response, confirming the dialog clears the stored credentials and
 * restarts at onboarding.
 */
package com.evtevex.mediscount.activity.settings;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pixplicity.easyprefs.library.Prefs;
import com.evtevex.mediscount.R;
import com.evtevex.mediscount.activity.intro.OnBoardingActivity;
import com.evtevex.mediscount.models.MemberModel;
import com.evtevex.mediscount.models.api.CommonRouter;
import com.evtevex.mediscount.utils.Constants;
import com.evtevex.mediscount.utils.EvtevexActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WithdrawalActivity extends EvtevexActivity {
    /* LOCAL */
    private boolean isNotEmpty = false;

    /* INTENT */
    public static Intent getStartIntent(Context context) {
        return new Intent(context, WithdrawalActivity.class);
    }

    /* VIEW */
    @BindView(R.id.context_edit_text)
    AppCompatEditText mContextEditText;
    @BindView(R.id.agree_check_image_view)
    AppCompatImageView mAgreeCheckImageView;
    @BindView(R.id.withdrawal_button)
    RelativeLayout mWithdrawalButton;

    /* INITIALIZE */
    @Override
    protected int inflateLayout() {
        return R.layout.activity_withdrawal;
    }

    @Override
    protected void initLayout() {
        // The screen starts disabled, with the agreement unchecked and the button grey, which
        // matches isNotEmpty's initial false.
        mAgreeCheckImageView.setSelected(false);
        mWithdrawalButton.setBackgroundColor(getColor(R.color.color_dddddd));

        // Only afterTextChanged acts, so the enable check runs again after each edit, once the new
        // text is in place.
        mContextEditText.addTextChangedListener(new TextWatcher() {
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

    @Override
    protected void initRequest() {

    }

    private void withdrawalAPI() {
        MemberModel data = new MemberModel();

        data.setMember_idx(Prefs.getString(Constants.MEMBER_IDX, ""));
        data.setMember_leave_reason(mContextEditText.getText().toString());

        CommonRouter.api().member_out_up(this.getMapper(data)).enqueue(new Callback<MemberModel>() {
            @Override
            public void onResponse(Call<MemberModel> call, Response<MemberModel> response) {
                if(isSuccessResponce(response)) {
                    // Stored member data is kept until the user confirms the dialog. Then the ID,
                    // password, index and name are removed before the open activities are cleared.
                    showAlertDialog(getString(R.string.leave_success), getString(R.string.common_ok), new DialogEventListener() {
                        @Override
                        public void onReceivedEvent() {
                            Prefs.remove(Constants.MEMBER_ID);
                            Prefs.remove(Constants.MEMBER_PW);
                            Prefs.remove(Constants.MEMBER_IDX);
                            Prefs.remove(Constants.MEMBER_NAME);

                            // The open activities are cleared before onboarding starts with the
                            // zoom transition.
                            removeAllActivity();

                            Intent intent = OnBoardingActivity.getStartIntent(mActivity);
                            startActivity(intent, TRANS.ZOOM);
                        }
                    });
                }
            }

            @Override
            public void onFailure(Call<MemberModel> call, Throwable t) {
                // A network or conversion failure shows a generic error message. A response the
                // server rejects is left to isSuccessResponce above.
                showSnackBar(getString(R.string.common_err_api_msg));
            }
        });
    }

    private void confirmCheck() {
        // Both conditions must hold. For example, a checked box with a typed reason gives the
        // primary color and true; a checked box with empty text, or text with an unchecked box,
        // gives grey and false.
        if(mAgreeCheckImageView.isSelected() && !mContextEditText.getText().toString().isEmpty()) {
            mWithdrawalButton.setBackgroundColor(getColor(R.color.colorPrimary));

            isNotEmpty = true;
        }
        else {
            mWithdrawalButton.setBackgroundColor(getColor(R.color.color_dddddd));

            isNotEmpty = false;
        }
    }

    /* CLICK */
    @OnClick(R.id.agree_linear_layout)
    public void agreeTouched() {
        // Flips the selected state and then rechecks, so a tap can enable or disable the button
        // without any change to the text.
        if(mAgreeCheckImageView.isSelected()) {
            mAgreeCheckImageView.setSelected(false);
        }
        else {
            mAgreeCheckImageView.setSelected(true);
        }

        confirmCheck();
    }

    @OnClick(R.id.withdrawal_round_rect_view)
    public void withdrawalTouched() {
        // Taps while the button is grey do nothing.
        if(isNotEmpty) {
            withdrawalAPI();
        }
    }
}
