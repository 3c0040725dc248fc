/*
 * Splash screen that waits two seconds, checks five runtime permissions and then decides where the
 * app goes next. When all permissions are granted, or once TedPermission reports them granted, a
 * stored member index chooses between the onboarding screen and an automatic login. The automatic
 * login uses the id, password and FCM token kept in Prefs. A successful login opens MainActivity,
 * a rejected login clears the stored credentials and opens onboarding, and a network failure shows
 * an alert whose confirmation opens onboarding.
 */
package com.evtevex.mediscount.activity.intro;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;

import androidx.core.content.ContextCompat;

import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;
import com.pixplicity.easyprefs.library.Prefs;
import com.evtevex.mediscount.R;
import com.evtevex.mediscount.activity.main.MainActivity;
import com.evtevex.mediscount.models.MemberModel;
import com.evtevex.mediscount.models.api.CommonRouter;
import com.evtevex.mediscount.utils.Constants;
import com.evtevex.mediscount.utils.EvtevexActivity;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class IntroActivity extends EvtevexActivity
{
    public static Intent getStartIntent(Context context)
    {
        return new Intent(context, IntroActivity.class);
    }

    @Override
    protected int inflateLayout()
    {
        return R.layout.activity_intro;
    }

    @Override
    protected void initLayout()
    {
        // 2초 뒤에 권한 확인을 시작한다.
        Handler handler = new Handler();
        // A Handler made with no arguments uses the current thread's looper, so the check runs on
        // the main thread two seconds after initLayout.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                permissionCheck();
            }
        }, 2000);
    }

    @Override
    protected void initRequest()
    {

    }
    /*
    퍼미션 인증 관련 함수입니다!
    */
    private boolean permissionCheck()
    {
        // 필요한 권한이 모두 허용되어 있는지 확인한다.
        int checkCamera = ContextCompat.checkSelfPermission(mActivity, Manifest.permission.CAMERA);     // Camera
        // Each check returns PERMISSION_GRANTED or PERMISSION_DENIED, and all five must be granted
        // for the direct path below.
        int checkExternalR = ContextCompat.checkSelfPermission(mActivity, Manifest.permission.READ_EXTERNAL_STORAGE);
        int checkExternalW = ContextCompat.checkSelfPermission(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int checkFineL = ContextCompat.checkSelfPermission(mActivity, Manifest.permission.ACCESS_FINE_LOCATION);
        int checkCorsL = ContextCompat.checkSelfPermission(mActivity, Manifest.permission.ACCESS_COARSE_LOCATION);

        // If even one of the five is missing, all five are passed to TedPermission, not only the
        // missing ones.
        if(checkCamera == PackageManager.PERMISSION_GRANTED && checkExternalR == PackageManager.PERMISSION_GRANTED
         && checkExternalW == PackageManager.PERMISSION_GRANTED && checkFineL == PackageManager.PERMISSION_GRANTED
         && checkCorsL == PackageManager.PERMISSION_GRANTED) {
            // 모든 권한이 허용된 경우

            // 로그인 사용자 정보가 없으면 온보딩 화면으로 이동한다.
            if(Prefs.getString(Constants.MEMBER_IDX, "").equals("")) {
                // An empty member index means no saved login, and the "" default sends a missing
                // key down this branch too.
                removeAllActivity();
                startActivity(OnBoardingActivity.getStartIntent(mActivity), TRANS.ZOOM);
            } else {
                // A saved index means a login succeeded before, so the stored credentials are
                // tried without showing a screen.
                memberLoginAPI();
            }

            // True is returned only on this direct path, while the request path below returns
            // false right away, before the user answers.
            return true;
        } else {
            PermissionListener permissionListener = new PermissionListener() {
                @Override
                public void onPermissionGranted()
                {
                    // This is the same routing as the direct path, run once the user grants every
                    // requested permission.
                    if(Prefs.getString(Constants.MEMBER_IDX, "").equals("")) {
                        removeAllActivity();
                        Intent intent = OnBoardingActivity.getStartIntent(mActivity);
                        startActivity(intent, TRANS.ZOOM);
                    } else {
                        memberLoginAPI();
                    }
                }

                // On denial no navigation happens, and the activity stays where it is.
                @Override
                public void onPermissionDenied(List<String> deniedPermissions)
                {

                }
            };
            // The check is asynchronous, so its result arrives in the listener above rather than
            // in this method.
            TedPermission.with(mActivity)
                    .setPermissionListener(permissionListener)
                    .setRationaleMessage(R.string.common_auth)
                    .setDeniedMessage(R.string.common_auth_denined)
                    .setPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_COARSE_LOCATION).check();
        }
        return false;
    }
    // 저장된 계정 정보로 자동 로그인한다.
    private void memberLoginAPI() {
        MemberModel memberModel = new MemberModel();
        memberModel.setMember_id(Prefs.getString(Constants.MEMBER_ID, ""));
        memberModel.setMember_pw(Prefs.getString(Constants.MEMBER_PW, ""));
        // This is the same device OS value that LoginActivity sends.
        memberModel.setDevice_os("A");
        // A missing token falls back to "TOKEN_NULL", while LoginActivity uses a different
        // fallback string.
        memberModel.setGcm_key(Prefs.getString(Constants.FCM_TOKEN, "TOKEN_NULL"));

        CommonRouter.api().member_login(getMapper(memberModel)).enqueue(new Callback<MemberModel>() {
            @Override
            public void onResponse(Call<MemberModel> call, Response<MemberModel> response) {
                if(isSuccessResponce(response)) {
                    // finishWithRemove is called before MainActivity is started.
                    finishWithRemove();
                    Intent intent = MainActivity.getStartIntent(mActivity);
                    startActivity(intent, TRANS.ZOOM);
                } else {
                    // Clearing the index as well means the next launch finds it empty and goes
                    // straight to onboarding without trying again.
                    Prefs.remove(Constants.MEMBER_ID);
                    Prefs.remove(Constants.MEMBER_PW);
                    Prefs.remove(Constants.MEMBER_IDX);
                    Intent intent = OnBoardingActivity.getStartIntent(mActivity);
                    startActivity(intent, TRANS.ZOOM);
                }
            }

            @Override
            public void onFailure(Call<MemberModel> call, Throwable t) {
                // The saved login stays, so the next start tries it again.
                showAlertDialog(getString(R.string.common_err_api_msg), getString(R.string.common_ok), new DialogEventListener() {
                    @Override
                    public void onReceivedEvent() {
                        // Onboarding opens only after the user confirms the dialog.
                        startActivity(OnBoardingActivity.getStartIntent(mActivity), TRANS.ZOOM);
                    }
                });
            }
        });
    }

}
