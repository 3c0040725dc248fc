/*
 * Loads the member's name and company into two fields for editing and sends the changed values
 * back. initRequest calls member_info_detail and keeps the response in mMemberResponse as the
 * baseline. The two text watchers compare the fields against that baseline to set isEdit and
 * colour the edit button. A tap on the edit view sends both fields to member_info_mod_up, but only
 * when isEdit is true. After the success dialog is confirmed, the new name goes into Prefs and the
 * screen closes. The withdrawal link opens WithdrawalActivity when subscribeStatus equals "0" and
 * otherwise only shows an alert.
 */
package com.evtevex.mediscount.activity.settings;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;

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

import timber.log.Timber;

public class EditInformationActivity extends EvtevexActivity {
    /*-------------------------------------------------------------------------
    // @BindView (ButterKnife Injection)
    //-------------------------------------------------------------------------*/

    @BindView(R.id.name_edit_text)
    AppCompatEditText mNameEditText;
    @BindView(R.id.company_edit_text)
    AppCompatEditText mCompanyEditText;
    @BindView(R.id.edit_button)
    RelativeLayout mEditButton;
    /*-------------------------------------------------------------------------
    // Fields
    //-------------------------------------------------------------------------*/
    private MemberModel mMemberResponse;
    /**
     * Set through getStartIntent, which also puts it in the intent, so initLayout reads it again
     * when the screen is restored.
     */
    static private String subscribeStatus;
    /**
     * The only gate editInformationTouched checks; either watcher may set or clear it.
     */
    boolean isEdit = false;

    /*-------------------------------------------------------------------------
    // Initializer
    //-------------------------------------------------------------------------*/

    public static Intent getStartIntent(Context context, String subscribeStatus) {
        Intent intent = new Intent(context, EditInformationActivity.class);
        EditInformationActivity.subscribeStatus = subscribeStatus;
        // This key must match the one initLayout reads back.
        intent.putExtra("subscribe_status", subscribeStatus);
        return intent;
    }

    @Override
    protected int inflateLayout() {
        return R.layout.activity_edot_information;
    }

    @Override
    protected void initLayout() {
        mToolbarTitle.setText(getString(R.string.edit_my_title));
        // Replaces the static value with the intent's copy; getStringExtra gives null when the
        // extra is absent.
        subscribeStatus = getIntent().getStringExtra("subscribe_status");

        // The setText calls in memberInfoDetailAPI also fire these watchers. mMemberResponse is
        // set by then, and once both fields match the baseline the button ends grey with isEdit
        // false.
        mNameEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The watchers read mMemberResponse, which is set only when member_info_detail
                // succeeds; until then typing changes nothing. The button turns primary once the
                // name differs from the loaded value. It goes back to grey only when name and
                // company both match the loaded values again.
                if (mMemberResponse == null) return;
                // Example with a baseline of name "n1" and company "c1": typing "n12" sets isEdit
                // true. Deleting back to "n1" while the company is still "c1" resets it to false.
                // If the company had been changed to "c2", the button stays primary.
                if (mMemberResponse.getMember_name().equals(mNameEditText.getText().toString())) {
                    if (mMemberResponse.getCorp_name().equals(mCompanyEditText.getText().toString())) {
                        mEditButton.setBackgroundColor(getColor(R.color.color_dddddd));
                        isEdit = false;
                    }
                } else {
                    mEditButton.setBackgroundColor(getColor(R.color.colorPrimary));
                    isEdit = true;
                }
            }
        });

        mCompanyEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Mirrors the name watcher with the roles of the two fields swapped.
                if (mMemberResponse == null) return;
                if (mMemberResponse.getCorp_name().equals(mCompanyEditText.getText().toString())) {
                    if (mMemberResponse.getMember_name().equals(mNameEditText.getText().toString())) {
                        mEditButton.setBackgroundColor(getColor(R.color.color_dddddd));
                        isEdit = false;
                    }
                } else {
                    mEditButton.setBackgroundColor(getColor(R.color.colorPrimary));
                    isEdit = true;
                }
            }
        });
    }

    @Override
    protected void initRequest() {
        memberInfoDetailAPI();
    }

    /*-------------------------------------------------------------------------
    // Methods
    //-------------------------------------------------------------------------*/

    private void memberInfoDetailAPI() {
        MemberModel memberModel = new MemberModel();
        // Only the member index is sent; it is empty if none is stored.
        memberModel.setMember_idx(Prefs.getString(Constants.MEMBER_IDX, ""));

        CommonRouter.api().member_info_detail(getMapper(memberModel)).enqueue(new Callback<MemberModel>() {
            @Override
            public void onResponse(Call<MemberModel> call, Response<MemberModel> response) {
                if (isSuccessResponce(response)) {
                    // Assigned before setText so the watchers that setText triggers already see
                    // the baseline.
                    mMemberResponse = response.body();
                    mNameEditText.setText(mMemberResponse.getMember_name());
                    mCompanyEditText.setText(mMemberResponse.getCorp_name());

                }
            }

            @Override
            public void onFailure(Call<MemberModel> call, Throwable t) {
                showSnackBar(getString(R.string.common_err_api_msg));
            }
        });
    }

    private void memberInfoModUpAPI() {
        // Both fields are sent together even when only one of them changed.
        MemberModel memberModel = new MemberModel();
        memberModel.setMember_idx(Prefs.getString(Constants.MEMBER_IDX, ""));
        memberModel.setMember_name(mNameEditText.getText().toString());
        memberModel.setCorp_name(mCompanyEditText.getText().toString());

        CommonRouter.api().member_info_mod_up(getMapper(memberModel)).enqueue(new Callback<MemberModel>() {
            @Override
            public void onResponse(Call<MemberModel> call, Response<MemberModel> response) {
                if (isSuccessResponce(response)) {
                    // The Prefs update and the close wait for the dialog's listener rather than
                    // running as soon as the response arrives.
                    showAlertDialog(getString(R.string.edit_success), getString(R.string.common_ok), new DialogEventListener() {
                        @Override
                        public void onReceivedEvent() {
                            // The name is read from the field again at confirmation time. Only
                            // MEMBER_NAME is stored locally; the company is not.
                            Prefs.putString(Constants.MEMBER_NAME, mNameEditText.getText().toString());
                            finishWithRemove();
                        }
                    });
                }
            }

            @Override
            public void onFailure(Call<MemberModel> call, Throwable t) {
                showSnackBar(getString(R.string.common_err_api_msg));
            }
        });
    }



    /*-------------------------------------------------------------------------
    // Listener
    //-------------------------------------------------------------------------*/

    @OnClick(R.id.edit_information_round_rect_view)
    public void editInformationTouched() {
        Timber.i("내 정보 수정");

        // A tap with no difference from the loaded values does nothing.
        if (isEdit){
            memberInfoModUpAPI();
        }

    }

    @OnClick(R.id.withdrawal_text_view)
    public void withdrawalTouched() {
        // Reads the static field, which initLayout refreshes from the intent.
        if (subscribeStatus.equals("0")) { // 비구독자
            startActivity(WithdrawalActivity.getStartIntent(mActivity), TRANS.PUSH);
        } else {
            showAlertDialog(getString(R.string.leave_question), getString(R.string.common_ok), null);
        }
    }
}
