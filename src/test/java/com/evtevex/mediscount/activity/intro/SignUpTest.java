/*
 * Drives SignUpActivity through email verification, terms and registration against the local
 * server. verify is the shared step: it asks for a code, checks the sent dialog and time view,
 * enters a given code or the one read from the outbox, and waits for the expected answer. Each
 * message dialog is dismissed with its positive button before the next action, because awaitDialog
 * and latestDialogMessage read only the latest dialog. The After method restores the API in case a
 * test went offline.
 */
package com.evtevex.mediscount.activity.intro;

import static com.evtevex.mediscount.TestSupport.await;
import static com.evtevex.mediscount.TestSupport.awaitDialog;
import static com.evtevex.mediscount.TestSupport.clickDialogButton;
import static com.evtevex.mediscount.TestSupport.latestDialogMessage;
import static com.evtevex.mediscount.TestSupport.mailed;
import static com.evtevex.mediscount.TestSupport.newEmail;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.evtevex.mediscount.R;
import com.evtevex.mediscount.TestSupport;
import com.evtevex.mediscount.activity.commons.WebViewActivity;
import com.evtevex.mediscount.models.MemberModel;
import com.evtevex.mediscount.models.api.CommonRouter;
import com.evtevex.mediscount.utils.Constants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SignUpTest {
    private SignUpActivity activity;

    @Before
    public void setUp() throws Exception {
        // The server starts before the activity is built, so the verification and sign-up calls
        // can reach it.
        TestSupport.server();
        activity = Robolectric.buildActivity(SignUpActivity.class).setup().get();
    }

    @After
    public void online() {
        TestSupport.offline(false);
    }

    /**
     * Every tap goes through TestSupport.click, which clears ButterKnife's tap debounce so that
     * taps in quick succession all register.
     */
    private void click(int id) {
        TestSupport.click(activity, id);
    }

    /**
     * Asks for a code for the email and answers the one given, or the mailed one when null.
     */
    private void verify(String email, String code, String answer) throws Exception {
        activity.mEmailEditText.setText(email);
        click(R.id.certification_request_round_rect_view);
        // Waiting for the sent dialog makes sure the code was issued and mailed before the outbox
        // is read below.
        awaitDialog(activity.getString(R.string.verify_email_send));
        // The time view becomes visible once a code has been sent.
        assertEquals(View.VISIBLE, activity.mTimeCertificationTextView.getVisibility());
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        // A null code means the real one, taken from the last mail to this address in the server's
        // outbox.
        activity.mCertificationNumberEditText.setText(code != null ? code : mailed(email, "Your Mediscount verification code: "));
        click(R.id.certification_confirm_round_rect_view);
        awaitDialog(answer);
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
    }

    @Test
    public void signUpWithTheMailedCodeThenLogin() throws Exception {
        // Neither a refused request nor one that can't reach the server leaves a progress dialog
        // over the screen, so the email can be mended.
        activity.mEmailEditText.setText("kim@pharm");
        // An address such as kim@pharm is answered with a dialog, which must be dismissed before
        // the next tap.
        click(R.id.certification_request_round_rect_view);
        awaitDialog("Please enter a valid email.");
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        TestSupport.offline(true);
        click(R.id.certification_request_round_rect_view);
        // Offline, the failure shows as a snackbar rather than a dialog, so the wait polls the
        // snackbar text.
        await(() -> activity.getString(R.string.common_err_api_msg).equals(TestSupport.snackbar(activity)));
        TestSupport.offline(false);
        // No dialog of any kind may still be showing after either failure, progress dialogs
        // included.
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));

        String email = newEmail();
        verify(email, null, activity.getString(R.string.email_verify_success));

        // One tap on the all-terms row accepts all three terms at once.
        click(R.id.all_terms_linear_layout);
        activity.mPasswordEditText.setText("secret1");
        activity.mNameEditText.setText("Ann");
        activity.mCompanyEditText.setText("Pharmacy");
        click(R.id.sign_up_round_rect_view);
        // The activity finishes after a successful registration, having started the success
        // screen.
        await(activity::isFinishing);

        Intent success = shadowOf(activity).getNextStartedActivity();
        assertEquals(SuccessSignUpActivity.class.getName(), success.getComponent().getClassName());
        SuccessSignUpActivity successActivity = Robolectric.buildActivity(SuccessSignUpActivity.class, success).setup().get();
        TestSupport.click(successActivity, R.id.move_login_round_rect_view);
        assertEquals(LoginActivity.class.getName(), shadowOf(successActivity).getNextStartedActivity().getComponent().getClassName());

        // Logging in through the API with the chosen password shows the member really exists with
        // the entered name.
        MemberModel member = CommonRouter.api().member_login(TestSupport.fields("member_id", email, "member_pw", "secret1")).execute().body();
        assertEquals("Ann", member.getMember_name());
    }

    @Test
    public void wrongCodeIsRefusedAndEmailMustBeVerifiedFirst() throws Exception {
        // Seven digits are never the six of the mailed code.
        verify(newEmail(), "1234567", "The code is not right.");

        // Ticking the three terms one by one also selects the all-terms check, as asserted below.
        click(R.id.terms01_linear_layout);
        click(R.id.terms02_linear_layout);
        click(R.id.terms03_linear_layout);
        assertTrue(activity.mAllTermsCheckImageView.isSelected());
        // With the terms done but the email unverified, the tap is refused with verify_email_fail,
        // read straight after the tap without waiting, and no screen starts.
        click(R.id.sign_up_round_rect_view);
        assertEquals(activity.getString(R.string.verify_email_fail), latestDialogMessage());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void verifiedEmailStillNeedsEveryTerm() throws Exception {
        verify(newEmail(), null, activity.getString(R.string.email_verify_success));

        // Un-ticking one term after accepting all clears the all-terms check, so signing up then
        // asks for the terms.
        click(R.id.all_terms_linear_layout);
        click(R.id.terms02_linear_layout);
        assertTrue(!activity.mAllTermsCheckImageView.isSelected());
        click(R.id.sign_up_round_rect_view);
        assertEquals(activity.getString(R.string.terms_check), latestDialogMessage());
    }

    @Test
    public void eachTermsPageOpensAndPasswordShows() {
        int[] views = {R.id.terms01_image_view, R.id.terms02_image_view, R.id.terms03_image_view};
        Constants.WEB_VIEW_MODE[] modes = Constants.WEB_VIEW_MODE.values();
        for (int i = 0; i < views.length; i++) {
            // The i-th terms icon opens WebViewActivity with the i-th WEB_VIEW_MODE, the same
            // order TermsActivity uses.
            click(views[i]);
            assertEquals(WebViewActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
            assertEquals(modes[i], WebViewActivity.mTermsType);
        }
        // One tap on the eye icon marks it selected.
        click(R.id.show_password_image_view);
        assertTrue(activity.mShowPasswordImageView.isSelected());
    }
}
