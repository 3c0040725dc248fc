/*
 * Drives the first-run tutorial and its replay from settings under Robolectric. The first test
 * goes from the onboarding screen into the tutorial that the onboarding screen starts. It checks
 * that the caption follows each pager page and taps start. It then checks that a second onboarding
 * screen starts nothing by itself and that its sign-in button opens the login screen. The tutorial
 * flag stored in Prefs carries that state from one screen to the next. The second test checks the
 * replay screen's page count, its captions and its back button.
 */
package com.evtevex.mediscount.activity.intro;

import static com.evtevex.mediscount.TestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.evtevex.mediscount.R;
import com.evtevex.mediscount.activity.settings.ShowTutorialActivity;
import com.evtevex.mediscount.utils.Constants;
import com.pixplicity.easyprefs.library.Prefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TutorialTest {
    /**
     * Caption resources indexed by page number, so CAPTIONS[page] is the text expected while that
     * page shows.
     */
    private static final int[] CAPTIONS = {R.string.tutorial_text_1, R.string.tutorial_text_2, R.string.tutorial_text_3,
            R.string.tutorial_text_4, R.string.tutorial_text_5};

    @Test
    public void tutorialOpensUntilStartStoresItsFlag() {
        OnBoardingActivity onBoarding = Robolectric.buildActivity(OnBoardingActivity.class).setup().get();
        // The tutorial is built from the intent the onboarding screen started, so it opens with
        // the same extras the app would pass.
        TutorialActivity tutorial = Robolectric.buildActivity(TutorialActivity.class, shadowOf(onBoarding).getNextStartedActivity()).setup().get();
        // Walks from the last page back to page 0 without animation and checks the caption after
        // every move.
        for (int page = 4; page >= 0; page--) {
            tutorial.mTutorialViewPager.setCurrentItem(page, false);
            assertEquals(tutorial.getString(CAPTIONS[page]), tutorial.mTutorialTextView.getText().toString());
        }
        click(tutorial, R.id.start_round_rect_view);
        assertTrue(Prefs.getBoolean(Constants.TUTORIAL, false));
        assertTrue(tutorial.isFinishing());

        // With the flag stored, a fresh onboarding screen must not start the tutorial again.
        OnBoardingActivity again = Robolectric.buildActivity(OnBoardingActivity.class).setup().get();
        assertNull(shadowOf(again).getNextStartedActivity());
        click(again, R.id.sign_in_round_rect_view);
        assertEquals(LoginActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void replayedTutorialCaptionsFollowThePages() {
        ShowTutorialActivity activity = Robolectric.buildActivity(ShowTutorialActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.tutorial_view_pager);
        TextView caption = activity.findViewById(R.id.tutorial_textView);
        assertEquals(5, pager.getAdapter().getCount());
        assertEquals(activity.getString(CAPTIONS[0]), caption.getText().toString());
        pager.setCurrentItem(3, false);
        assertEquals(activity.getString(CAPTIONS[3]), caption.getText().toString());
        click(activity, R.id.back_button);
        assertTrue(activity.isFinishing());
    }
}
