/*
 * Covers login on LoginActivity and the re-login IntroActivity does from saved credentials. setUp
 * registers a fresh member for each test, so the expected IDX and name are known. The After method
 * points the API back at the server after the tests that cut the network. nextStarted reads the
 * application-wide queue of started activities, which lets the launcher tests see what
 * IntroActivity opened.
 */
package com.evtevex.mediscount.activity.intro;

import static com.evtevex.mediscount.TestSupport.await;
import static com.evtevex.mediscount.TestSupport.awaitDialog;
import static com.evtevex.mediscount.TestSupport.click;
import static com.evtevex.mediscount.TestSupport.clickDialogButton;
import static com.evtevex.mediscount.TestSupport.newEmail;
import static com.evtevex.mediscount.TestSupport.register;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.text.InputType;

import com.evtevex.mediscount.R;
import com.evtevex.mediscount.TestSupport;
import com.evtevex.mediscount.activity.main.MainActivity;
import com.evtevex.mediscount.utils.Constants;
import com.pixplicity.easyprefs.library.Prefs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private String email;
    private String idx;

    @Before
    public void setUp() throws Exception {
        email = newEmail();
        // register starts the server itself, so no separate server() call is needed here.
        idx = register(email, "secret1", "Ann", "Pharmacy");
    }

    @After
    public void online() {
        // Otherwise the member API would stay pointed at a dead port for the tests that follow.
        TestSupport.offline(false);
    }

    private static String nextStarted() {
        // Each call takes the next started intent off the queue; null means no further screen was
        // started.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void loginStoresTheMemberAndOpensMain() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        activity.mEmailEditText.setText(email);
        activity.mPasswordEditText.setText("secret1");
        click(activity, R.id.show_password_image_view);
        // One tap on the eye icon switches the field to a visible-password text type.
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, activity.mPasswordEditText.getInputType());
        click(activity, R.id.sign_in_round_rect_view);

        // The activity finishing is the sign that the server's answer arrived and was handled.
        await(activity::isFinishing);
        assertEquals(MainActivity.class.getName(), nextStarted());
        assertEquals(idx, Prefs.getString(Constants.MEMBER_IDX, ""));
        assertEquals("Ann", Prefs.getString(Constants.MEMBER_NAME, ""));
    }

    @Test
    public void wrongPasswordTellsWhyAndStoresNothing() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        activity.mEmailEditText.setText(email);
        activity.mPasswordEditText.setText("wrong");
        click(activity, R.id.sign_in_round_rect_view);

        // An empty IDX after the refusal shows nothing was saved, because setUp registered the
        // member without logging in.
        awaitDialog("The password is wrong.");
        assertEquals("", Prefs.getString(Constants.MEMBER_IDX, ""));
        // The same screen links to password recovery and sign-up, and each tap's started screen is
        // read off the queue in turn.
        click(activity, R.id.find_pw_text_view);
        assertEquals(FindPwActivity.class.getName(), nextStarted());
        click(activity, R.id.sign_up_text_view);
        assertEquals(SignUpActivity.class.getName(), nextStarted());
    }

    /**
     * Starts from the launcher with this member saved under the given password; answers the
     * screen it opens.
     */
    private String startWithSavedLogin(String password) {
        TestSupport.grantAllPermissions();
        TestSupport.saveLogin(email, password, idx, "Ann");
        Robolectric.buildActivity(IntroActivity.class).setup();
        // Advancing the main looper clock by two seconds lets timed work posted there run before
        // the queue is polled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        String[] started = new String[1];
        // The one-slot array lets the lambda hand back the intent it found, since a captured local
        // variable can't be assigned.
        await(() -> (started[0] = nextStarted()) != null);
        return started[0];
    }

    @Test
    public void startLogsTheSavedMemberInAgain() {
        assertEquals(MainActivity.class.getName(), startWithSavedLogin("secret1"));
    }

    @Test
    public void refusedSavedLoginClearsItAndOpensOnboarding() {
        // A saved password the server now refuses sends the user to onboarding and wipes the saved
        // IDX.
        assertEquals(OnBoardingActivity.class.getName(), startWithSavedLogin("changed-since"));
        assertTrue(Prefs.getString(Constants.MEMBER_IDX, "").isEmpty());
    }

    @Test
    public void unreachableServerAtStartSaysSoAndOpensOnboarding() {
        // With the API unreachable, the error dialog must be dismissed before onboarding opens,
        // and the saved IDX stays the registered one.
        TestSupport.offline(true);
        TestSupport.grantAllPermissions();
        TestSupport.saveLogin(email, "secret1", idx, "Ann");
        Robolectric.buildActivity(IntroActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        awaitDialog(RuntimeEnvironment.getApplication().getString(R.string.common_err_api_msg));
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals(OnBoardingActivity.class.getName(), nextStarted());
        assertEquals(idx, Prefs.getString(Constants.MEMBER_IDX, ""));
    }
}
