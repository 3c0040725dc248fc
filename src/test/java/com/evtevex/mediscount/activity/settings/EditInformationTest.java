/*
 * Tests EditInformationActivity for a member registered fresh before each test. open builds the
 * screen from getStartIntent with a subscription status and waits until the server's profile has
 * filled the fields. The tests cover a name change stored both in Prefs and on the server,
 * withdrawal by a non-subscriber through WithdrawalActivity, a profile that fails to load while
 * offline, and a subscriber who is only shown a question.
 */
package com.evtevex.mediscount.activity.settings;

import static com.evtevex.mediscount.TestSupport.await;
import static com.evtevex.mediscount.TestSupport.awaitDialog;
import static com.evtevex.mediscount.TestSupport.click;
import static com.evtevex.mediscount.TestSupport.clickDialogButton;
import static com.evtevex.mediscount.TestSupport.latestDialogMessage;
import static com.evtevex.mediscount.TestSupport.newEmail;
import static com.evtevex.mediscount.TestSupport.register;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;

import com.evtevex.mediscount.R;
import com.evtevex.mediscount.TestSupport;
import com.evtevex.mediscount.activity.intro.OnBoardingActivity;
import com.evtevex.mediscount.models.api.CommonRouter;
import com.evtevex.mediscount.utils.Constants;
import com.pixplicity.easyprefs.library.Prefs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class EditInformationTest {
    private String email;
    private String idx;

    @Before
    public void setUp() throws Exception {
        email = newEmail();
        // register returns the member idx used for the server lookups below.
        idx = register(email, "secret1", "Ann", "Pharmacy");
        TestSupport.saveLogin(email, "secret1", idx, "Ann");
    }

    @After
    public void online() {
        TestSupport.offline(false);
    }

    private EditInformationActivity open(String subscribeStatus) {
        Intent intent = EditInformationActivity.getStartIntent(RuntimeEnvironment.getApplication(), subscribeStatus);
        EditInformationActivity activity = Robolectric.buildActivity(EditInformationActivity.class, intent).setup().get();
        // The name turning to "Ann" shows the profile has arrived, after which the company is
        // checked as well.
        await(() -> "Ann".equals(activity.mNameEditText.getText().toString()));
        assertEquals("Pharmacy", activity.mCompanyEditText.getText().toString());
        return activity;
    }

    @Test
    public void changedNameIsSentAndStored() throws Exception {
        EditInformationActivity activity = open("0");
        // With nothing changed, clicking shows no dialog.
        click(activity, R.id.edit_information_round_rect_view);
        assertNull(latestDialogMessage());

        activity.mNameEditText.setText("Bob");
        click(activity, R.id.edit_information_round_rect_view);
        awaitDialog(activity.getString(R.string.edit_success));
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        // The new name is kept locally in Prefs as well as on the server.
        assertEquals("Bob", Prefs.getString(Constants.MEMBER_NAME, ""));
        assertEquals("Bob", CommonRouter.api().member_info_detail(TestSupport.fields("member_idx", idx)).execute().body().getMember_name());
    }

    @Test
    public void nonSubscriberWithdrawsAndCanNoLongerLogIn() throws Exception {
        // The process is gone and the screen comes back from its intent.
        Field status = EditInformationActivity.class.getDeclaredField("subscribeStatus");
        status.setAccessible(true);
        Intent started = open("0").getIntent();
        // The first argument is null because the field is static.
        status.set(null, null);
        // Rebuilt from the same intent, so the withdrawal link can only open if the screen reads
        // the status "0" from the intent.
        EditInformationActivity edit = Robolectric.buildActivity(EditInformationActivity.class, started).setup().get();
        click(edit, R.id.withdrawal_text_view);
        Intent intent = shadowOf(edit).getNextStartedActivity();
        WithdrawalActivity activity = Robolectric.buildActivity(WithdrawalActivity.class, intent).setup().get();

        activity.mContextEditText.setText("Moving away");
        // Withdrawal without ticking agreement shows no dialog; it goes ahead only after
        // agree_linear_layout is clicked.
        click(activity, R.id.withdrawal_round_rect_view);
        assertNull(latestDialogMessage());
        click(activity, R.id.agree_linear_layout);
        click(activity, R.id.withdrawal_round_rect_view);
        awaitDialog(activity.getString(R.string.leave_success));
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);

        // After withdrawal the app returns to onboarding, the stored idx is emptied and the old
        // login is refused.
        assertEquals(OnBoardingActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("", Prefs.getString(Constants.MEMBER_IDX, ""));
        assertEquals("N", CommonRouter.api().member_login(TestSupport.fields("member_id", email, "member_pw", "secret1")).execute().body().getResult());
    }

    @Test
    public void unloadedProfileSaysSoAndTypingSendsNothing() {
        // Going offline before the screen opens makes the profile load fail.
        TestSupport.offline(true);
        Intent intent = EditInformationActivity.getStartIntent(RuntimeEnvironment.getApplication(), "0");
        EditInformationActivity activity = Robolectric.buildActivity(EditInformationActivity.class, intent).setup().get();
        await(() -> activity.getString(R.string.common_err_api_msg).equals(TestSupport.snackbar(activity)));
        activity.mNameEditText.setText("Bob");
        // With no profile loaded, an edited name sends nothing and shows no dialog.
        click(activity, R.id.edit_information_round_rect_view);
        assertNull(latestDialogMessage());
    }

    @Test
    public void subscriberCannotWithdraw() {
        EditInformationActivity activity = open("1");
        click(activity, R.id.withdrawal_text_view);
        // Status "1" only shows the leave question and starts no withdrawal screen.
        assertEquals(activity.getString(R.string.leave_question), latestDialogMessage());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
