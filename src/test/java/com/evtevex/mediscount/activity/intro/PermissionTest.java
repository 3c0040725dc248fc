/*
 * Checks the start-up permission flow when no permission is held: IntroActivity starts
 * TedPermissionActivity, whose rationale dialog must be confirmed before five permissions are
 * requested. startAndAnswer then feeds a uniform grant or denial into onRequestPermissionsResult.
 * startedScreens drains whatever was started afterwards, so each test sees which screens followed
 * the answer.
 */
package com.evtevex.mediscount.activity.intro;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.evtevex.mediscount.R;
import com.gun0912.tedpermission.TedPermissionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PermissionTest {
    /**
     * The application whose started-activity queue and permission state both tests read.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Starts from the launcher with no permission held, and answers the system's question.
     */
    private void startAndAnswer(boolean grant) {
        Robolectric.buildActivity(IntroActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent ask = shadowOf(app).getNextStartedActivity();
        // The first screen started is the permission request, because nothing is granted yet.
        assertEquals(TedPermissionActivity.class.getName(), ask.getComponent().getClassName());

        TedPermissionActivity activity = Robolectric.buildActivity(TedPermissionActivity.class, ask).setup().get();
        AlertDialog rationale = ShadowAlertDialog.getLatestAlertDialog();
        // The rationale shows the common_auth text, and the request is sent only after its
        // positive button is pressed.
        assertEquals(app.getString(R.string.common_auth), shadowOf(rationale).getMessage().toString());
        rationale.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Five matches the permissions TestSupport.grantAllPermissions grants.
        assertEquals(5, request.requestedPermissions.length);
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        // The grant is also recorded on the shadow application, so that checkSelfPermission
        // reports it later; calling the callback alone does not change that state.
        if (grant) shadowOf(app).grantPermissions(request.requestedPermissions);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }

    /**
     * The screens started since the question, leaving out the system's permission dialog.
     */
    private List<String> startedScreens() {
        List<String> screens = new ArrayList<>();
        // Drains the queue until it returns null, skipping intents that have no component, such as
        // the system's permission dialog.
        for (Intent intent; (intent = shadowOf(app).getNextStartedActivity()) != null; ) {
            if (intent.getComponent() != null) screens.add(intent.getComponent().getClassName());
        }
        return screens;
    }

    @Test
    public void grantedPermissionsGoOnToOnboarding() {
        startAndAnswer(true);
        assertEquals(Collections.singletonList(OnBoardingActivity.class.getName()), startedScreens());
        assertEquals(PackageManager.PERMISSION_GRANTED, app.checkSelfPermission(Manifest.permission.CAMERA));
    }

    @Test
    public void refusedPermissionsStayOnTheStartScreen() {
        startAndAnswer(false);
        // A denial starts no screen and only shows the common_auth_denined toast.
        assertEquals(Collections.emptyList(), startedScreens());
        assertEquals(app.getString(R.string.common_auth_denined), ShadowToast.getTextOfLatestToast());
    }
}
