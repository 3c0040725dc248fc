/*
 * Drives FindPwActivity against the local server. A registered email gets a mailed temporary
 * password that the login API accepts, and an unregistered one gets the not-found text. Both cases
 * wait for mNotFindLinearLayout to become visible, so that layout shows the outcome either way.
 */
package com.evtevex.mediscount.activity.intro;

import static com.evtevex.mediscount.TestSupport.await;
import static com.evtevex.mediscount.TestSupport.click;
import static com.evtevex.mediscount.TestSupport.mailed;
import static com.evtevex.mediscount.TestSupport.newEmail;
import static com.evtevex.mediscount.TestSupport.register;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.evtevex.mediscount.R;
import com.evtevex.mediscount.TestSupport;
import com.evtevex.mediscount.models.api.CommonRouter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FindPwTest {
    private FindPwActivity activity;

    @Before
    public void setUp() throws Exception {
        // The server starts before the activity is built, so the activity's calls have something
        // to reach.
        TestSupport.server();
        activity = Robolectric.buildActivity(FindPwActivity.class).setup().get();
    }

    @Test
    public void knownEmailGetsAMailedPasswordThatLogsIn() throws Exception {
        String email = newEmail();
        register(email, "forgotten", "Ann", "Pharmacy");
        activity.mEmailEditText.setText(email);
        click(activity, R.id.find_pw_round_rect_view);

        // The reply is handled on the main looper, which await keeps running until the result
        // layout shows.
        await(() -> activity.mNotFindLinearLayout.getVisibility() == View.VISIBLE);
        assertTrue(activity.mFindPwResultTextView.getText().toString().contains(activity.getString(R.string.find_pw_info3)));
        // Reading the password from the last mail to this address checks that a real reset
        // happened, not just the screen text.
        String temporary = mailed(email, "Your temporary Mediscount password: ");
        assertEquals("Y", CommonRouter.api().member_login(TestSupport.fields("member_id", email, "member_pw", temporary)).execute().body().getResult());
    }

    @Test
    public void unknownEmailShowsNotFound() {
        // A fresh address from newEmail has never been registered, so the server can't know it.
        activity.mEmailEditText.setText(newEmail());
        click(activity, R.id.find_pw_round_rect_view);

        await(() -> activity.mNotFindLinearLayout.getVisibility() == View.VISIBLE);
        assertEquals(activity.getString(R.string.find_pw_no_result), activity.mFindPwResultTextView.getText().toString());
    }
}
