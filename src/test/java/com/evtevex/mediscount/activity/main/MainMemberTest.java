/*
 * Registers a fresh member and starts the main screen. It checks that the screen shows the
 * member's email, hides the subscription badge, and shows zero pictures and zero pills. It then
 * logs out through the confirm dialog and checks that the onboarding screen opens and the stored
 * member idx is cleared.
 */
package com.evtevex.mediscount.activity.main;

import static com.evtevex.mediscount.TestSupport.await;
import static com.evtevex.mediscount.TestSupport.click;
import static com.evtevex.mediscount.TestSupport.clickDialogButton;
import static com.evtevex.mediscount.TestSupport.latestDialogMessage;
import static com.evtevex.mediscount.TestSupport.newEmail;
import static com.evtevex.mediscount.TestSupport.register;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.evtevex.mediscount.R;
import com.evtevex.mediscount.TestSupport;
import com.evtevex.mediscount.activity.intro.OnBoardingActivity;
import com.evtevex.mediscount.utils.Constants;
import com.pixplicity.easyprefs.library.Prefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainMemberTest {

    @Test
    public void mainShowsTheMemberAndItsCountsThenLogsOut() throws Exception {
        String email = newEmail();
        // The value register returns is what saveLogin keeps next to the email and password.
        TestSupport.saveLogin(email, "secret1", register(email, "secret1", "Ann", "Pharmacy"), "Ann");
        TestSupport.grantAllPermissions();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        // Member details load asynchronously, so each text is awaited rather than read right after
        // setup.
        await(() -> email.equals(activity.mEmailTextView.getText().toString()));
        assertEquals(View.GONE, activity.mSubscribeImageView.getVisibility());
        await(() -> "0".equals(activity.mImageCountTextView.getText().toString()) && "0".equals(activity.mPillCountTextView.getText().toString()));

        click(activity, R.id.logout_linear_layout);
        assertEquals(activity.getString(R.string.logout), latestDialogMessage());
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        // A one-element array lets the lambda store the intent it polled, since a lambda can only
        // capture effectively final locals.
        Intent[] started = new Intent[1];
        await(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(OnBoardingActivity.class.getName(), started[0].getComponent().getClassName());
        // Logging out must leave MEMBER_IDX empty, the same as the default passed here.
        assertEquals("", Prefs.getString(Constants.MEMBER_IDX, ""));
    }
}
