/*
 * Shows the sign-up completion screen with a fixed layout. It requests nothing and sets nothing
 * up, and its one button closes it and opens the login screen.
 */
package com.evtevex.mediscount.activity.intro;

import android.content.Context;
import android.content.Intent;

import butterknife.OnClick;

import com.evtevex.mediscount.R;
import com.evtevex.mediscount.utils.EvtevexActivity;

/**
 * 회원가입 완료
 */
public class SuccessSignUpActivity extends EvtevexActivity {

    public static Intent getStartIntent(Context context) {
        return new Intent(context, SuccessSignUpActivity.class);
    }

    @Override
    protected int inflateLayout() {
        return R.layout.activity_success_sign_up;
    }

    @Override
    protected void initRequest() {

    }

    @Override
    protected void initLayout() {

    }

    // 로그인 화면으로 이동
    @OnClick(R.id.move_login_round_rect_view) public void moveLoginViewTouched() {
        // This activity is finished first, and then the login screen starts with the push
        // transition.
        finishWithRemove();
        startActivity(LoginActivity.getStartIntent(mActivity), TRANS.PUSH);
    }
}
