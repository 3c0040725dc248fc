/*
 * Login screen where the user types an email and password, can toggle whether the password is
 * visible, and can open the find-password or sign-up screens. Sign-in sends a MemberModel with id,
 * password, an OS value and the FCM token. On success it stores the id, password, index and name
 * in Prefs, the keys IntroActivity reads for automatic login, and then opens MainActivity. A
 * transport failure shows a snackbar.
 */
package com.evtevex.mediscount.activity.intro;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.InputType;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pixplicity.easyprefs.library.Prefs;
import com.evtevex.mediscount.R;
import com.evtevex.mediscount.activity.main.MainActivity;
import com.evtevex.mediscount.models.MemberModel;
import com.evtevex.mediscount.models.api.CommonRouter;
import com.evtevex.mediscount.utils.Constants;
import com.evtevex.mediscount.utils.EvtevexActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class LoginActivity extends EvtevexActivity
{

    @BindView(R.id.email_edit_text)
    AppCompatEditText mEmailEditText;

    @BindView(R.id.password_edit_text)
    AppCompatEditText mPasswordEditText;

    @BindView(R.id.show_password_image_view)
    AppCompatImageView mShowPasswordImageView;

    public static Intent getStartIntent(Context context)
    {
        return new Intent(context, LoginActivity.class);
    }

    @Override
    protected int inflateLayout()
    {
        return R.layout.activity_login;
    }

    @Override
    protected void initLayout()
    {
        mToolbarTitle.setText(getString(R.string.login_title));
        // Not selected means the password is hidden, and showPasswordTouched flips this state on
        // every tap.
        mShowPasswordImageView.setSelected(false);

    }

    @Override
    protected void initRequest()
    {

    }
    // 비밀번호 표시 여부를 전환한다.
    @OnClick(R.id.show_password_image_view)
    public void showPasswordTouched()
    {
        Timber.i("Selected: %s", mShowPasswordImageView.isSelected());

        // The selected state tracks visibility, so a tap while selected hides the password again
        // and a tap while unselected shows it.
        if(mShowPasswordImageView.isSelected()) {
            mShowPasswordImageView.setSelected(false);
            mPasswordEditText.setInputType(InputType.TYPE_CLASS_TEXT| InputType.TYPE_TEXT_VARIATION_PASSWORD);
            // A password input type can switch the field to a monospace font, so the default
            // typeface is set again to keep the same font in both states.
            mPasswordEditText.setTypeface(Typeface.DEFAULT);
        } else {
            mShowPasswordImageView.setSelected(true);
            mPasswordEditText.setInputType(InputType.TYPE_CLASS_TEXT| InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            mPasswordEditText.setTypeface(Typeface.DEFAULT);
        }
    }

    @OnClick(R.id.sign_in_button)
    public void sighInTouched()
    {
        loginAPI();
    }

    private void loginAPI()
    {
        MemberModel memberModel = new MemberModel();
        memberModel.setMember_id(mEmailEditText.getText().toString());
        memberModel.setMember_pw(mPasswordEditText.getText().toString());
        memberModel.setDevice_os("A");
        // When no token is stored, the fallback here is "FCM_TEST".
        memberModel.setGcm_key(Prefs.getString(Constants.FCM_TOKEN, "FCM_TEST"));

        CommonRouter.api().member_login(getMapper(memberModel)).enqueue(new Callback<MemberModel>() {
            @Override
            public void onResponse(Call<MemberModel> call, Response<MemberModel> response) {
                if(isSuccessResponce(response)) {
                    // The body is read only inside the success branch, and the index and name
                    // stored below come from it.
                    MemberModel model = response.body();

                    // The id and password are read from the fields again when the response
                    // arrives, and a non-empty MEMBER_IDX makes IntroActivity log in automatically
                    // on the next start.
                    Prefs.putString(Constants.MEMBER_ID, mEmailEditText.getText().toString());
                    Prefs.putString(Constants.MEMBER_PW, mPasswordEditText.getText().toString());
                    Prefs.putString(Constants.MEMBER_IDX, model.getMember_idx());
                    Prefs.putString(Constants.MEMBER_NAME, model.getMember_name());

                    Intent intent = MainActivity.getStartIntent(mActivity);
                    startActivity(intent, TRANS.PUSH);
                    removeAllActivity();
                }
            }

            @Override
            public void onFailure(Call<MemberModel> call, Throwable t) {
                showSnackBar(getString(R.string.common_err_api_msg));
            }
        });
    }
    // Find Password
    @OnClick(R.id.find_pw_text_view)
    public void findPWTouched() {
        // Both links open their screens with the PUSH transition, while IntroActivity uses ZOOM.
        Intent intent = FindPwActivity.getStartIntent(mActivity);
        startActivity(intent, TRANS.PUSH);
    }

    @OnClick(R.id.sign_up_linear_layout)
    public void signUpTouched() {
        Intent intent = SignUpActivity.getStartIntent(mActivity);
        startActivity(intent, TRANS.PUSH);
    }
}
