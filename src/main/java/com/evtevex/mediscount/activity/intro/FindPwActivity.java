/*
 * Screen that asks the server to look up a member's password from a typed email address and shows
 * the outcome in place. initLayout hides the result area, and a tap on the round-rect view goes
 * through findPwTouched into findPasswordAPI. That method sends a MemberModel holding only the id
 * and shows a progress bar while the asynchronous Retrofit call runs. A success response fills the
 * result area with an image and a three-part styled message, a non-success response shows a
 * no-result message with a different image, and a transport failure shows an alert instead.
 */
package com.evtevex.mediscount.activity.intro;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evtevex.mediscount.R;
import com.evtevex.mediscount.models.MemberModel;
import com.evtevex.mediscount.models.api.CommonRouter;
import com.evtevex.mediscount.utils.EvtevexActivity;

import lt.neworld.spanner.Spanner;
import lt.neworld.spanner.Spans;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class FindPwActivity extends EvtevexActivity
{
    @BindView(R.id.find_pw_result_text_view)
    AppCompatTextView mFindPwResultTextView;
    @BindView(R.id.find_pw_result_image_view)
    AppCompatImageView mFindPwResultImageView;
    @BindView(R.id.find_pw_result_linear_layout)
    LinearLayout mNotFindLinearLayout;
    @BindView(R.id.email_edit_text)
    AppCompatEditText mEmailEditText;

    public static Intent getStartIntent(Context context)
    {
        return new Intent(context, FindPwActivity.class);
    }

    @Override
    protected int inflateLayout()
    {
        return R.layout.activity_find_pw;
    }

    @Override
    protected void initLayout()
    {
        mToolbarTitle.setText(getString(R.string.find_pw));
        // The result container stays hidden until a request comes back, so the screen opens with
        // only the input field.
        mNotFindLinearLayout.setVisibility(View.GONE);
    }

    @Override
    protected void initRequest()
    {

    }

    private void findPasswordAPI()
    {
        MemberModel memberModel = new MemberModel();
        // Only the id is set, and the email text is sent as typed, including an empty string when
        // nothing was entered.
        memberModel.setMember_id(mEmailEditText.getText().toString());

        // Both callbacks hide the progress bar, so every enqueued call removes it whatever the
        // outcome.
        showProgressBar();
        CommonRouter.api().member_find_pw(getMapper(memberModel)).enqueue(new Callback<MemberModel>() {
            @Override
            public void onResponse(Call<MemberModel> call, Response<MemberModel> response) {
                hideProgressBar();
                if(isSuccessResponce(response)) {
                    mFindPwResultImageView.setImageResource(R.drawable.i_password_2);
                    mFindPwResultImageView.setVisibility(View.VISIBLE);
                    // The three strings are appended in order into one styled text: the first two
                    // at 16dp in gray, the last at 18dp in bold and the primary color, all
                    // centered.
                    Spanner spanner = new Spanner()
                            .append(getString(R.string.find_pw_info1), Spans.sizeDP(16), Spans.foreground(mActivity.getColor(R.color.color_666666)), Spans.center())
                            .append(getString(R.string.find_pw_info2), Spans.sizeDP(16), Spans.foreground(mActivity.getColor(R.color.color_666666)), Spans.center())
                            .append(getString(R.string.find_pw_info3), Spans.sizeDP(18), Spans.bold(), Spans.foreground(mActivity.getColor(R.color.colorPrimary)), Spans.center());
                    mFindPwResultTextView.setText(spanner);
                    mFindPwResultTextView.setVisibility(View.VISIBLE);
                    mNotFindLinearLayout.setVisibility(View.VISIBLE);
                } else {
                    // In this branch only the image and message change, and the container is shown
                    // so the result area appears.
                    mFindPwResultImageView.setImageResource(R.drawable.i_password_1);
                    mFindPwResultTextView.setText(getString(R.string.find_pw_no_result));
                    mNotFindLinearLayout.setVisibility(View.VISIBLE);

                }
            }
            @Override
            public void onFailure(Call<MemberModel> call, Throwable t) {
                hideProgressBar();
                // A transport failure leaves the result views untouched, so any earlier result
                // stays on screen behind the alert.
                showAlertDialog(getString(R.string.common_err_api_msg), getString(R.string.common_ok), null);
            }
        });
    }
    // Event
    @OnClick(R.id.find_pw_round_rect_view)
    public void findPwTouched() {
        Timber.i("비밀번호 찾기");
        findPasswordAPI();
    }
}
