/*
 * Tests ChangePwActivity against the test server for a newly registered member whose login is
 * stored. The same screen is tried in a fixed order, changing only some text fields between
 * clicks: a missing confirmation shows no dialog, no server shows the API error snackbar, then a
 * wrong current password and mismatched new passwords each show a dialog that is dismissed. The
 * last try succeeds, and logins with the new and old passwords confirm it.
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

import android.content.DialogInterface;

import com.evtevex.mediscount.R;
import com.evtevex.mediscount.TestSupport;
import com.evtevex.mediscount.models.api.CommonRouter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChangePwTest {

    /**
     * Brings the server back after each test, so an offline state left by a failed assertion
     * cannot carry into the next test.
     */
    @After
    public void online() {
        TestSupport.offline(false);
    }

    private static String login(String email, String password) throws Exception {
        // Gives the login call's result field, "Y" or "N" below.
        return CommonRouter.api().member_login(TestSupport.fields("member_id", email, "member_pw", password)).execute().body().getResult();
    }

    @Test
    public void changeIsRefusedUntilRightThenTheNewPasswordLogsIn() throws Exception {
        String email = newEmail();
        TestSupport.saveLogin(email, "secret1", register(email, "secret1", "Ann", "Pharmacy"), "Ann");
        ChangePwActivity activity = Robolectric.buildActivity(ChangePwActivity.class).setup().get();

        activity.mBeforeEditText.setText("secret1");
        activity.mNewPwEditText.setText("secret2");
        click(activity, R.id.change_pw_round_rect_view);
        // With the confirmation still empty, clicking shows no dialog.
        assertNull(latestDialogMessage());

        // With no server the change fails where the user sees it.
        activity.mNewPwConfirmEditText.setText("secret2");
        TestSupport.offline(true);
        click(activity, R.id.change_pw_round_rect_view);
        await(() -> activity.getString(R.string.common_err_api_msg).equals(TestSupport.snackbar(activity)));
        TestSupport.offline(false);

        activity.mBeforeEditText.setText("wrong");
        activity.mNewPwConfirmEditText.setText("secret2");
        click(activity, R.id.change_pw_round_rect_view);
        awaitDialog("The current password is wrong.");
        // Each dialog is dismissed before the next try.
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);

        activity.mBeforeEditText.setText("secret1");
        activity.mNewPwConfirmEditText.setText("secret3");
        click(activity, R.id.change_pw_round_rect_view);
        awaitDialog("The new passwords do not match.");
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);

        activity.mNewPwConfirmEditText.setText("secret2");
        click(activity, R.id.change_pw_round_rect_view);
        awaitDialog(activity.getString(R.string.pw_change_success));
        // The new password logs in and the old one is refused.
        assertEquals("Y", login(email, "secret2"));
        assertEquals("N", login(email, "secret1"));
    }
}
