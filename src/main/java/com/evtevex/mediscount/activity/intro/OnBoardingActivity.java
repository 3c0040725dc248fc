/*
 * Entry screen that sends a user to the tutorial when its flag is not set, and otherwise offers
 * two buttons that push the sign-up screen or the login screen.
 */
package com.evtevex.mediscount.activity.intro;

import android.content.Context;
import android.content.Intent;

import butterknife.OnClick;

import com.pixplicity.easyprefs.library.Prefs;
import com.evtevex.mediscount.R;
import com.evtevex.mediscount.utils.Constants;
import com.evtevex.mediscount.utils.EvtevexActivity;

import timber.log.Timber;

public class OnBoardingActivity extends EvtevexActivity {
    @Override
    protected int inflateLayout() {
        return R.layout.activity_onboarding;
    }

    public static Intent getStartIntent(Context context) {
        return new Intent(context, OnBoardingActivity.class);
    }


    @Override
    protected void initLayout() {
        // Prefs.getBoolean returns the false default when the key was never stored, so the
        // tutorial opens on every layout setup until the flag is stored as true.
        if(!Prefs.getBoolean(Constants.TUTORIAL, false)){
            startActivity(TutorialActivity.getStartIntent(this), TRANS.PRESENT);
        }

    }

    /**
     * OnBoardingActivity_ViewBinding calls this handler through a debounced click listener on this
     * view.
     */
    @OnClick(R.id.sign_up_round_rect_view)
    public void signUPTouched(){
        Timber.i("회원가입");
        startActivity(SignUpActivity.getStartIntent(mActivity), TRANS.PUSH);
    }

    @OnClick(R.id.sign_in_round_rect_view)
    public void signInTouched(){
        Timber.i("Login");
        startActivity(LoginActivity.getStartIntent(mActivity), TRANS.PUSH);
    }

    @Override
    protected void initRequest() {
        
    }
}
